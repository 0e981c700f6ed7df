/*
 * Holds three constant lookup tables, each row a resource name at index 0 followed by numeric
 * parameters stored as strings, so any reader must parse a value before using it as a number.
 * Columns are found by position rather than by key, and every row in a table has the same width
 * except in the barn table.
 */
package com.alnenex.game.sanguo.data;

/**
 * Contains only static data, with no methods or instance state.
 */
public class Et {
	/**Effect entries: resource name followed by its numeric parameters*/
	public static final String[][] EFFECTS
	= {{"beigongji",		"40","50","12",	"4"},
		{"siwang",			"60","66","12",	"5"},
		{"guihun",			"26","86","6",	"9"},
		{"daobingchongjibo","36","36","12",	"4"},
		{"ranshao",			"40","50","12",	"12"},
		{"zhongdu",			"40","50","12",	"9"},
		{"xuanyun",			"40","50","12",	"4"},
		{"jianfei",			"14","34","12",	"1"},
		{"shitoufei",		"74","90","12",	"5"},
		{"xianjingbaozha",	"80","70","12",	"8"},
		{"baozha",			"114","210","12",	"8"},
		{"guihunman",		"36","46","8",	"4"},
		{"guihuntuozhuai",	"36","46","8",	"6"},
		{"guihunbaozha",	"160","160","12",	"10"},
		{"feixingbingtiaoyue","40","40","16",		"3"},
		{"feixingfengzheng","90","80","12",	"10"},
		{"zhugeliangdianqiu","40","40","12",	"4"},
		{"nujian",			"20","74","12",	"1"},
		{"nvbingfeidao",	"5","20","12",	"1"},
		{"huojianfei",		"8","30","12",		"4"},
		{"biaoqiang",		"8","60","12",		"1"},
		{"huangyueyingjian","8","60","12",		"1"},
		{"xiaoqiaoshanzi",	"50","50","12",	"3"},
		{"taishicibiaoqiang","18","90","12",		"1"},
		{"zhouyubo",		"32","64","12",	"2"},
		{"simayijinengbo",	"32","62","12",	"2"},
		{"yinfu",			"20","24","12",	"3"},
		{"qinujian",		"20","74","\t12",	"1"},
		{"shuzhongnujian",	"20","60","12",	"4"},
		{"weizhongnujian",	"20","60","12",	"4"},
		{"wuzhongnujian",	"20","60","12",	"4"},
		{"zibaobaozha",		"130","140","12",	"8"},
		{"weinvbingbo",		"54","18","12",	"1"},
	};
	
	/**
	 * The first six rows hold a name then six numbers (indices 1 to 6), but the last row has only
	 * four, so indices 5 and 6 exist only on the other rows.
	 */
	public static final String[][] BARN
	= {{"shuliangcang",		"50","60","0","15",	"12",	"7"},
		{"weiliangcang",		"50","60","0","15",	"12",	"7"},
		{"wuliangcang",		"50","60","0","15",	"12",	"7"},
		{"liangche",			"50","60","0","15",	"12",	"7"},
		{"chuyuanbao",			"120","100","0","20",	"12",	"11"},
		{"yuanbaofaguang",		"62","60",	"38","60",	"12",	"6"},
		{"liangcangtisheng",		"100","90",	"8","6"},
		};
	/**
	 * Each of the ten rows has a name then five numbers, and the first of the middle three numbers
	 * is 15 in every row.
	 */
	public static final String[][] SKILL
	= {{"zhenjiteng",		"70","130",	"15","12",	"6"},
		{"guanyutexiao",		"50","70",	"15","8",	"8"},
		{"zhaoyuntexiao",		"76","100",	"15","10",	"8"},
		{"huangyueyingtexiao",	"90","90",	"15","8",	"6"},
		{"xiahouduntexiao",		"66","76",	"15","1",	"1"},
		{"liubeiguang1",		"40","60",	"15","12",	"9"},
		{"liubeiguang2",		"50","100",	"15","12",	"5"},
		{"yushui",				"50","60",	"15","12",	"6"},
		{"fuqi",				"50","60",	"15","12",	"6"},
		{"xiongdi",				"50","60",	"15","12",	"6"}
		};
}
