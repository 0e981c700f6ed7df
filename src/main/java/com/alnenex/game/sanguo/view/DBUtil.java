/*
 * Keeps the game's saved state in one SQLite database with four tables. One holds generals and
 * soldiers with their stats, skills, ownership flag, experience and level. One holds stages with a
 * lock and score column for each of the nations wei, shu and wu, one holds a roster with unlock
 * flags and times, and one holds descriptive texts. The insert methods seed these tables, and the
 * other static methods each read or update a few facts for the game screens, choosing columns by
 * the player's nation. All of them share the static handle sld: each query and update method opens
 * it through selectType first and closes it in a finally block, so callers never manage the
 * connection. Failures are printed and turned into an empty or default return value instead of
 * being thrown.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.Gdx;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.info.GeneralInfo;
import com.alnenex.game.sanguo.info.SoldierInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state; every member is static, and the methods act as plain functions over the
 * shared handle below.
 */
public class DBUtil {
	/**
	 * Shared by every method here. It is null until the first open and points at a closed database
	 * after closeDatabase, so it is only usable between a method's open call and its finally
	 * block.
	 */
	public static SQLiteDatabase sld = null;
	/**
	 * SanguoTD.SELECT_TYPE picks the open path. A value of 0 goes through createOrOpenDatabase,
	 * which uses a fixed path and also creates the four tables if they are missing. Any other
	 * value opens SanguoTD.databaseFileName without creating tables. Both branches assign the
	 * shared sld.
	 */
	private static void selectType(){
		if(SanguoTD.SELECT_TYPE==0){
			createOrOpenDatabase();
		}else{
			openDatabase();
		}
	}
	
	/**
	 * openOrCreateDatabase creates the file when it is absent but adds no tables, so with this
	 * path the file must already hold the schema for later queries to work. Any exception is
	 * printed and sld keeps its previous value.
	 */
	private static void openDatabase(){
		try {
			// 打开一个存在的数据库或者建立一个数据库
			sld = SQLiteDatabase.openOrCreateDatabase(
					SanguoTD.databaseFileName, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the database at a fixed path under the app's data directory, creating the file if
	 * needed, then runs four create statements guarded by if not exists. Repeated calls, which
	 * selectType makes on every query when SELECT_TYPE is 0, therefore leave existing rows
	 * untouched. SQLite accepts declared types such as varchar2 and TEXT(100) without enforcing
	 * their lengths. Every column except gq_form has text affinity, so levels, gold, ids and lock
	 * flags are stored and compared as strings.
	 */
	public static void createOrOpenDatabase() {
		try {
			// 打开一个存在的数据库或者建立一个数据库
			sld = SQLiteDatabase.openDatabase(
					"/data/data/com.alnenex.game.sanguo/sanguo", null,
					SQLiteDatabase.CREATE_IF_NECESSARY);

			// 创建一个武将列表
			String sql = "create table if not exists rwinfo("
					+ "info_head varchar2(50) primary key,"
					+ "info_id char(4),"
					+ "info_name varchar(100),"
					+ "info_name_cn varchar2(200),"
					+ "info_rank varchar2(100),"
					+ "info_gold varchar(100),"
					+ "info_level char(2),"
					+ "info_ex varchar(100),"
					+ "info_att_power varchar(100),"
					+ "info_att_speed varchar(20),"
					+ "info_att_area varchar(20),"
					+ "info_move_speed varchar(20),"
					+ "info_life_power varchar(20),"
					+ "info_skill_1 varchar2(100),"
					+ "info_skill_2 varchar2(100),"
					+ "info_isborn_1 varchar2(100),"
					+ "info_isborn_2 varchar(100),"
					+ "info_nation char(10),"
					+ "info_got char(2),"
					+ "info_date char(20)" + ")";

			// 建立一个关卡信息表
			String sql1 = "create table if not exists gq_info("
					+ "gq_name varchar2(50) primary key,"
					+ "gq_style char(2)," + "gq_difficulty char(2),"
					+ "gq_nation char(2)," + "gq_graph varchar(10),"
					+ "gq_wei_lock char(2)," + "gq_shu_lock char(2),"
					+ "gq_wu_lock char(2)," + "gq_wei_score char(2),"
					+ "gq_shu_score char(2)," + "gq_wu_score char(2),"
					+ "gq_form int(2)" + ")";

			// 建立名将录列表
			String sql2 = "create table if not exists wj_list("
					+ "wj_name varchar2(20) primary key," + "wj_id char(2),"
					+ "wj_cn varchar2(50)," + "wj_info TEXT(100),"
					+ "wj_lock char(2)," + "wj_time varchar(15),"
					+ "wj_nation varchar(10)" + ")";
			
			//敌我双方信息表
			String sql3 = "create table if not exists bj_info("
					+ "bj_head varchar(20)," + "bj_id char(2) primary key," + "bj_text TEXT(100)"+ ")";

			// The statements run in this order inside one try. If one throws, the later tables are
			// not created in this call and the error is only printed. This method never closes
			// sld; that is left to its caller.
			sld.execSQL(sql);
			sld.execSQL(sql1);
			sld.execSQL(sql2);
			sld.execSQL(sql3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If sld is still null because no open succeeded, the NullPointerException is caught and
	 * printed, so the finally blocks that call this do not fail here.
	 */
	public static void closeDatabase(){
		try {
			sld.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seeds the roster table wj_list with six rows per nation. The second value is wj_id, which
	 * equals the info_id the same person gets in rwinfo. The fifth value is the unlock flag, set
	 * to 'Y' only for the first row of each nation. This calls createOrOpenDatabase directly,
	 * ignoring SELECT_TYPE, so it always writes to the fixed-path database.
	 */
	public static void initInsert(){
		try{
			createOrOpenDatabase();

			String sql2[] = new String[] {
					"insert into wj_list values('0liubei','0','刘备','刘备，字玄德。以仁德闻名于世。摔孩子，流眼泪，三顾茅庐得到了属于自己的天下。','Y','2011-07-03','shu')",
					"insert into wj_list values('0guanyu','1','关羽','关羽，字云长。温酒斩华雄，过五关斩六将，斩颜良诛文丑，水淹七军，五虎大将之首，被后世尊为“武圣”。','N','','shu')",
					"insert into wj_list values('0zhangfei','2','张飞','张飞，字翼德。当阳桥大喝，有万夫不当之勇。义释严颜，有国士之风。百万军中取上将首级，如同探囊取物。','N','','shu')",
					"insert into wj_list values('0zhaoyun','3','赵云','赵云，字子龙。七进七出，威震长坂坡。英武潇洒，武力超群，一身都是胆。','N','','shu')",
					"insert into wj_list values('0zhugeliang','5','诸葛亮','诸葛亮，字孔明。号卧龙。《隆中对》，未出世，而三分天下。《出师表》，鞠躬尽瘁，死而后已。多智而近妖。','N','','shu')",
					"insert into wj_list values('0huangyueying','6','黄月英','黄月英，诸葛亮之妻。熟读兵书，上知天文，下知地理，文韬武略，足智多谋，是著名的才女。','N','','shu')",
					
					"insert into wj_list values('0caocao','8','曹操','曹操，字孟德。历史上有很多争议的人物，“治世之能臣，乱世之奸雄”，是对他的最好评价。','Y','2011-07-31','wei')",
					"insert into wj_list values('0xiahoudun','9','夏侯惇','夏侯惇，字元让。兖州之战，左眼为流矢所伤，成为独眼将军。为人刚烈勇猛简朴。','N','','wei')",
					"insert into wj_list values('0xuchu','10','许褚','许褚，字仲康。绰号“虎痴”，是曹操第一警卫员。与张飞，马超都有过交战记录。','N','','wei')",
					"insert into wj_list values('0simayi','12','司马懿','司马懿，字仲达。在《三国演义》中被描述成诸葛亮最大的敌人。空城计是两人对决的经典战役。','N','','wei')",
					"insert into wj_list values('0zhenji','13','甄姬','甄姬，本是袁熙之妻，战乱中被曹丕强娶为妻。美艳绝伦，聪明贤惠，传奇的经历，堪称三国时代的乱世佳人。','N','','wei')",
					"insert into wj_list values('0guojia','14','郭嘉','郭嘉，字奉孝。提出官渡之战著名的十胜十败论。史书上称其为“才策谋略，世之奇士”。可惜英年早逝。','N','','wei')",
					
					"insert into wj_list values('0sunquan','16','孙权','孙权，字仲谋。碧眼紫髯，好酒为乐，胆略超群，有勾践之奇。曹操评论他：生子当如孙仲谋。','Y','2011-07-30','wu')",
					"insert into wj_list values('0ganning','17','甘宁','甘宁，字兴霸。为人豪迈，轻财重义，体恤士兵。曾率百骑劫营，无伤而回。东吴重要将领。','N','','wu')",
					"insert into wj_list values('0zhouyu','19','周瑜','周瑜，字公瑾。英俊潇洒，有“周郎”之称。精通音律，多谋善断，在军事上有独特造诣，堪称一代儒将的典范。','N','','wu')",
					"insert into wj_list values('0huanggai','20','黄盖','黄盖，字公覆。江东名将，三朝元老。苦肉计的重要参与者，燃起了赤壁之战的第一把火。','N','','wu')",	
					"insert into wj_list values('0taishici','22','太史慈','太史慈，字子义。为人极重信义。与孙策结识的过程很有戏剧性，极好的诠释了不打不相识。','N','','wu')",
					"insert into wj_list values('0xiaoqiao','23','小乔','小乔，周瑜之妻，与姐姐大乔并称为“二乔”，国色天香，绝世美女。传说曹操发动赤壁之战，就是因为她。','N','','wu')",
			};
			// Rows are inserted one at a time with no transaction. wj_name is the primary key, so
			// running this on an already seeded table makes the first insert throw, which ends the
			// loop there and leaves the existing rows as they were.
			for (int i = 0; i < sql2.length; i++) {
				sld.execSQL(sql2[i]);
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// The finally block logs and closes even after a failed insert, so each seeding call
			// stands on its own.
			LogUtil.i("dbutil", "over");
			closeDatabase();
		}
	}

	/**
	 * Seeds rwinfo with the generals and soldiers of the three nations. Each row follows the
	 * column order of the create statement: head, id, name, Chinese name, rank, gold, level,
	 * experience, attack power, attack speed, attack area, move speed, life, two skill texts, two
	 * inborn texts, nation, got flag and got time. General ids fall in 0..23 and soldier ids in
	 * 24..89, a split that getWJName, flushEx and getBJName rely on.
	 */
	public static void insertBJ(){
		// Every general starts at level 1, with gold 150 and the rank text held in jx; reBJ writes
		// the same rank and level back when a nation is reset. Soldier rows carry their own gold
		// and leave rank, level and experience empty, which is why selectInfo cannot parse them
		// and selectSoldierInfo is used instead.
		int level = 1;
		String jx = "武卫校尉";
		try{
			int gold = 150;
			createOrOpenDatabase();
			String sql[] = new String[] {
					"insert into rwinfo values('caocaohead','8','caocao','曹操','"+jx+"','"+gold+"','"+level+"','0','84','4','2.5','3','1400','jncqzhx_0|苍穹之血:主动技能。|给攻击范围内的兵将生命增加/n100，消耗士气25。','jnjxzhl_6|奸雄之力:被动技能。|兵将有5%的几率，打出2倍伤/n害，持续10秒。','jnysh|鱼水|攻击范围交叉，天赋发动。释放技能，消耗的士气为基础的一半。','','wei','Y','2011-09-28')",
					"insert into rwinfo values('xiahoudunhead','9','xiahoudun','夏侯惇','"+jx+"','"+gold+"','"+level+"','0','100','4','2.5','3','1600','jndy_3|独眼:主动技能。|提高锤兵打出眩晕效果几率20/n%，持续10秒，消耗士气50。','jnchh_6|仇恨:被动技能。|对弓箭兵的伤害加倍。','','','wei','N','')",
					"insert into rwinfo values('xuchuhead','10','xuchu','许褚','"+jx+"','"+gold+"','"+level+"','0','116','3.5','2.5','3','2000','jnhb_0|火爆:被动技能。|武将攻击附带燃烧效果，持续1/n5秒。','jnhch_3|虎痴:主动技能。|给敌人造成自己攻击力2倍的伤/n害，10秒，消耗士气70。','','','wei','N','')",
					"insert into rwinfo values('simayihead','12','simayi','司马懿','"+jx+"','"+gold+"','"+level+"','0','68','4.5','4','3','1200','jnzhmxj_0|致命陷阱:被动技能。|放置陷阱（防守）和清除陷阱/n（进攻）。与武将等级有关。','jnhgjt_3|魂归九天:主动技能。|给场景内的所有敌人造成1000/n点伤害，消耗士气150。','','','wei','N','')",
					"insert into rwinfo values('zhenjihead','13','zhenji','甄姬','"+jx+"','"+gold+"','"+level+"','0','56','4.5','3.5','3','1000','jnjg_0|巾帼风采:主动技能。|提高女兵的攻击范围20%，持/n续10秒，消耗士气25。','jnnwkb_3|凤舞蔷薇:被动技能。|4%几率触发，所有敌人都无/n法行动，持续10秒。','','','wei','N','')",
					"insert into rwinfo values('guojiahead','14','guojia','郭嘉','"+jx+"','"+gold+"','"+level+"','0','60','4.5','3.5','3','1000','jnshjsl_0|时间沙漏:主动技能。|缩短兵将的冷却时间50%，持/n续10秒，消耗士气70。','jnshsh_6|书生意气:被动技能。|生命值低于50%时触发，提高/n攻击范围40%，15秒。','jnysh|鱼水|攻击范围交叉，天赋发动。释放技能，消耗的士气为基础的一半。','','wei','N','')",
					//小兵
					"insert into rwinfo values('weidunsoldiershead','46','weidunbing','盾兵','','30','','','30','4','1.5','3','800','','','','','wei','Y','2011-09-28')",
					"insert into rwinfo values('weishuisoldiershead','47','weishuibing','水兵','','60','','','30','4','1.5','3','600','','','','','wei','N','')",
					"insert into rwinfo values('weifeixingsoldiershead','48','weifeixingbing','飞行兵','','40','','','35','3.5','1.5','3','500','','','','','wei','N','')",
					"insert into rwinfo values('weigongjiansoldiershead','49','weigongjianbing','弓箭兵','','30','','','40','2','2.5','3','500','','','','','wei','Y','2011-09-28')",
					"insert into rwinfo values('weiliannusoldiershead','50','weiliannubing','连弩兵','','30','','','40','3','2','3','500','','','','','wei','N','')",
					"insert into rwinfo values('weihuojiansoldiershead','51','weihuojianbing','火箭兵','','40','','','30','2.5','2.5','3','500','','','','','wei','N','')",
					"insert into rwinfo values('weijisoldiershead','52','weijibing','戟兵','','70','','','30','4','1.5','3','600','','','','','wei','N','')",
					"insert into rwinfo values('weidaosoldiershead','53','weidaobing','刀兵','','50','','','30','5','1.5','3','600','','','','','wei','N','')",
					"insert into rwinfo values('weitengjiasoldiershead','54','weitengjiabing','藤甲兵','','55','','','40','4','1.5','3','800','','','','','wei','N','')",
					"insert into rwinfo values('weizhongnusoldiershead','55','weizhongnushou','重弩手','','150','','','45','1','5','0','700','','','','','wei','N','')",
					"insert into rwinfo values('weiqisoldiershead','56','weiqibing','西凉铁骑','','70','','','60','0.5','3','4','700','','','','','wei','N','')",
					"insert into rwinfo values('weitoushisoldiershead','57','weitoushiche','投石车','','120','','','50','1','4','0','0','','','','','wei','N','')",
					"insert into rwinfo values('weixiangsoldiershead','58','weixiangbing','象兵','','90','','','55','2','1.5','3','1000','','','','','wei','N','')",
					"insert into rwinfo values('weisisoldiershead','59','weisishi','死士','','75','','','500','0','1.5','5','300','','','','','wei','N','')",
					"insert into rwinfo values('weiqiangsoldiershead','60','weiqiangbing','枪兵','','50','','','40','4.5','1.5','3','500','','','','','wei','N','')",
					"insert into rwinfo values('weifeibiaosoldiershead','61','weifeibiaojun','飞标军','','30','','','30','3.5','3','3','500','','','','','wei','Y','2011-09-28')",
					"insert into rwinfo values('weifusoldiershead','62','weifubing','斧兵','','55','','','47','4','1.5','3','600','','','','','wei','N','')",
					"insert into rwinfo values('weihubaosoldiershead','63','weihubaoqi','虎豹骑','','80','','','65','4','1.5','4','700','','','','','wei','N','')",
					"insert into rwinfo values('weichuisoldiershead','64','weichuibing','锤兵','','55','','','55','1.5','1.5','3','700','','','','','wei','N','')",
					"insert into rwinfo values('weituxisoldiershead','65','weituxibing','突袭兵','','60','','','45','3.5','2','3','500','','','','','wei','N','')",
					"insert into rwinfo values('weixuanjiqisoldiershead','66','weixuanjiqibing','玄戟骑兵','','105','','','50','2','1.5','4','900','','','','','wei','N','')",
					"insert into rwinfo values('weizouyuenvsoldiershead','67','weizouyuenvbing','奏乐女兵','','55','','','40','3.5','2','4','500','','','','','wei','N','')",
					
					"insert into rwinfo values('liubeihead','0','liubei','刘备','"+jx+"','"+gold+"','"+level+"','0','72','4','2.5','3','1300','jnrd_0|仁德:主动技能。|提升兵将攻击力20%，持续5/n秒，消耗士气25。','jnjy_6|聚义:主动技能。|杀敌后获得5倍士气，持续15秒/n，消耗士气20。','jnxd|兄弟|攻击范围交叉，天赋发动。有20%的几率打出2倍暴击。','jnysh|鱼水|攻击范围交叉，天赋发动。释放技能，消耗的士气为基础的一半。','shu','Y','2011-09-28')",
					"insert into rwinfo values('guanyuhead','1','guanyu','关羽','"+jx+"','"+gold+"','"+level+"','0','104','4','2.5','3','1700','jnwshj_0|武圣技:主动技能。|增加自身攻击力500，持续10/n秒，消耗士气70。','jnqlzh_6|青龙斩:被动技能。|2%的几率触发，给所有敌人造/n成1200点伤害。','jnxd|兄弟|攻击范围交叉，天赋发动。有20%的几率打出2倍暴击。','','shu','N','')",
					"insert into rwinfo values('zhangfeihead','2','zhangfei','张飞','"+jx+"','"+gold+"','"+level+"','0','120','3.5','3','3','1400','jnzhsh_3|重伤:主动技能。|给敌人造成300点的伤害，持续/n15秒，消耗士气100。','jnpx_6|咆哮:主动技能。|所有敌人停止10秒，并减少生/n命1000，消耗士气250。','jnxd|兄弟|攻击范围交叉，天赋发动。有20%的几率打出2倍暴击。','','shu','N','')",
					"insert into rwinfo values('zhaoyunhead','3','zhaoyun','赵云','"+jx+"','"+gold+"','"+level+"','0','112','4','3','3','1600','jnyq_0|银枪闪烁:主动技能。|提高枪兵攻击力40%，持续/n10秒，消耗士气25。','jnbwq_3|霸王枪:被动技能。|降低敌人的移动速度50%，持/n续15秒。','','','shu','N','')",
					"insert into rwinfo values('zhugelianghead','5','zhugeliang','诸葛亮','"+jx+"','"+gold+"','"+level+"','0','60','4.5','4','3','1000','jnzhmxj_0|致命陷阱:被动技能。|放置陷阱（防守）和清除陷阱/n（进攻）。与武将等级有关。','jnqkyj_6|乾坤一击:主动技能。|给场景内的所有敌人造成1000/n点伤害，消耗士气150。','jnfq|夫妻|攻击范围交叉，天赋发动。被攻击后，恢复生命，每秒50点。','jnysh|鱼水|攻击范围交叉，天赋发动。释放技能，消耗的士气为基础的一半。','shu','N','')",
					"insert into rwinfo values('huangyueyinghead','6','huangyueying','黄月英','"+jx+"','"+gold+"','"+level+"','0','56','4.5','4.5','3','1000','jnlxj_0|流星箭:主动技能。|提高弓箭兵攻击范围30%，持/n续15秒，消耗士气25。','jngmmc_3|谷米满仓:主动技能。|提高粮仓产金钱的速度40%，/n持续15秒，消耗士气70。','jnfq|夫妻|攻击范围交叉，天赋发动。被攻击后，恢复生命，每秒50点。','','shu','N','')",
					"insert into rwinfo values('shudunsoldiershead','24','shudunbing','盾兵','','30','','','30','4','1.5','3','800','','','','','shu','Y','2011-09-28')",
					"insert into rwinfo values('shushuisoldiershead','25','shushuibing','水兵','','60','','','30','4','1.5','3','600','','','','','shu','N','')",
					"insert into rwinfo values('shufeixingsoldiershead','26','shufeixingbing','飞行兵','','40','','','35','3.5','1.5','3','500','','','','','shu','N','')",
					"insert into rwinfo values('shugongjiansoldiershead','27','shugongjianbing','弓箭兵','','30','','','40','2','2.5','3','500','','','','','shu','Y','2011-09-28')",
					"insert into rwinfo values('shuliannusoldiershead','28','shuliannubing','连弩兵','','30','','','40','3','2','3','500','','','','','shu','N','')",
					"insert into rwinfo values('shuhuojiansoldiershead','29','shuhuojianbing','火箭兵','','40','','','30','2.5','2.5','3','500','','','','','shu','N','')",
					"insert into rwinfo values('shujisoldiershead','30','shujibing','戟兵','','70','','','30','4','1.5','3','600','','','','','shu','N','')",
					"insert into rwinfo values('shudaosoldiershead','31','shudaobing','刀兵','','50','','','30','5','1.5','3','600','','','','','shu','N','')",
					"insert into rwinfo values('shutengjiasoldiershead','32','shutengjiabing','藤甲兵','','55','','','40','4','1.5','3','800','','','','','shu','N','')",
					"insert into rwinfo values('shuzhongnusoldiershead','33','shuzhongnushou','重弩手','','150','','','45','1','5','0','700','','','','','shu','N','')",
					"insert into rwinfo values('shuqisoldiershead','34','shuqibing','西凉铁骑','','70','','','60','0.5','3','4','700','','','','','shu','N','')",
					"insert into rwinfo values('shutoushisoldiershead','35','shutoushiche','投石车','','120','','','50','1','4','0','0','','','','','shu','N','')",
					"insert into rwinfo values('shuxiangsoldiershead','36','shuxiangbing','象兵','','90','','','55','2','1.5','3','1000','','','','','shu','N','')",
					"insert into rwinfo values('shusisoldiershead','37','shusishi','死士','','75','','','500','0','1.5','5','300','','','','','shu','N','')",
					"insert into rwinfo values('shuqiangsoldiershead','38','shuqiangbing','枪兵','','50','','','40','4.5','1.5','3','500','','','','','shu','N','')",
					"insert into rwinfo values('shufeibiaosoldiershead','39','shufeibiaojun','飞标军','','30','','','30','3.5','3','3','500','','','','','shu','Y','2011-09-28')",
					"insert into rwinfo values('shufusoldiershead','40','shufubing','斧兵','','55','','','47','4','1.5','3','600','','','','','shu','N','')",
					"insert into rwinfo values('shuhubaosoldiershead','41','shuhubaoqi','虎豹骑','','80','','','65','4','1.5','4','700','','','','','shu','N','')",
					"insert into rwinfo values('shuchuisoldiershead','42','shuchuibing','锤兵','','55','','','55','1.5','1.5','3','700','','','','','shu','N','')",
					"insert into rwinfo values('shutuxisoldiershead','43','shutuxibing','突袭兵','','60','','','45','3.5','2','3','500','','','','','shu','N','')",
					"insert into rwinfo values('shuwudangfeisoldiershead','44','shuwudangfeibing','无当飞兵','','90','','','40','2.5','2','4','800','','','','','shu','N','')",
					"insert into rwinfo values('shufeidaonvsoldiershead','45','shufeidaonvbing','飞刀女兵','','75','','','25','3.5','2','4','500','','','','','shu','N','')",
					
					"insert into rwinfo values('sunquanhead','16','sunquan','孙权','"+jx+"','"+gold+"','"+level+"','0','76','4','2.5','3','1400','jnyh_0|阴魂不散:主动技能。|增加杀敌掉魂的几率50%，持/n续10秒，消耗士气25。','jnzhmzhsh_6|仲谋之术:被动技能。|10%几率降低敌人的移动速度3/n0%，持续15秒。','jnysh|鱼水|攻击范围交叉，天赋发动。释放技能，消耗的士气为基础的一半。','','wu','Y','2011-09-28')",
					"insert into rwinfo values('ganninghead','17','ganning','甘宁','"+jx+"','"+gold+"','"+level+"','0','76','4.5','2.5','3','1500','jndgjy_0|刀光剑影:主动技能。|提高刀兵的攻击力20%，持续/n10秒。消耗士气25。','jnhy_6|幻影移形:主动技能。|提高士兵的移动速度20%，持/n续15秒，消耗士气50。','','','wu','N','')",
					"insert into rwinfo values('zhouyuhead','19','zhouyu','周瑜','"+jx+"','"+gold+"','"+level+"','0','64','4.5','4','3','1100','jnzhmxj_0|致命陷阱:被动技能。|放置陷阱（防守）和清除陷阱/n（进攻）。与武将等级有关。','jnshjbd_6|冻结时间:主动技能。|进攻模式专用，使关卡倒计时/n停止30秒，消耗士气150。','jnysh|鱼水|攻击范围交叉，天赋发动。释放技能，消耗的士气为基础的一半。','jnfq|夫妻|攻击范围交叉，天赋发动。被攻击后，恢复生命，每秒50点。','wu','N','')",
					"insert into rwinfo values('huanggaihead','20','huanggai','黄盖','"+jx+"','"+gold+"','"+level+"','0','88','4','2.5','3','2000','jntshshl_0|天生神力:主动技能。|给敌人造成每秒250点的伤害，/n持续10秒，消耗士气100。','jnhzqj_3|横扫千军:主动技能。|造成攻击范围内的敌人眩晕，/n持续10秒，消耗士气150。','','','wu','N','')",
					"insert into rwinfo values('taishicihead','22','taishici','太史慈','"+jx+"','"+gold+"','"+level+"','0','92','4.5','3','3','1600','jnshght_3|神功护体:被动技能。|无视西凉铁骑和弓箭兵的攻击。','jnwdjq_6|五毒俱全:被动技能。|攻击中就附带毒效果，持续10/n秒。','','','wu','N','')",
					"insert into rwinfo values('xiaoqiaohead','23','xiaoqiao','小乔','"+jx+"','"+gold+"','"+level+"','0','56','4.5','3.5','3','1000','jnhk_0|花魁:被动技能。|使攻击范围内的武将获得的经/n验为基础的2倍。','jnfkdg_3|富可敌国:主动技能。|杀敌获得的金钱是基础的2倍，/n持续时间30秒，消耗士气70。','jnfq|夫妻|攻击范围交叉，天赋发动。被攻击后，恢复生命，每秒50点。','','wu','N','')",
					
					"insert into rwinfo values('wudunsoldiershead','68','wudunbing','盾兵','','30','','','30','4','1.5','3','800','','','','','wu','Y','2011-09-28')",
					"insert into rwinfo values('wushuisoldiershead','69','wushuibing','水兵','','60','','','30','4','1.5','3','600','','','','','wu','N','')",
					"insert into rwinfo values('wufeixingsoldiershead','70','wufeixingbing','飞行兵','','40','','','35','3.5','1.5','3','500','','','','','wu','N','')",
					"insert into rwinfo values('wugongjiansoldiershead','71','wugongjianbing','弓箭兵','','30','','','40','2','2.5','3','500','','','','','wu','Y','2011-09-28')",
					"insert into rwinfo values('wuliannusoldiershead','72','wuliannubing','连弩兵','','30','','','40','3','2','3','500','','','','','wu','N','')",
					"insert into rwinfo values('wuhuojiansoldiershead','73','wuhuojianbing','火箭兵','','40','','','30','2.5','2.5','3','500','','','','','wu','N','')",
					"insert into rwinfo values('wujisoldiershead','74','wujibing','戟兵','','70','','','30','4','1.5','3','600','','','','','wu','N','')",
					"insert into rwinfo values('wudaosoldiershead','75','wudaobing','刀兵','','50','','','30','5','1.5','3','600','','','','','wu','N','')",
					"insert into rwinfo values('wutengjiasoldiershead','76','wutengjiabing','藤甲兵','','55','','','40','4','1.5','3','800','','','','','wu','N','')",
					"insert into rwinfo values('wuzhongnusoldiershead','77','wuzhongnushou','重弩手','','150','','','45','1','5','0','700','','','','','wu','N','')",
					"insert into rwinfo values('wuqisoldiershead','78','wuqibing','西凉铁骑','','70','','','60','0.5','3','4','700','','','','','wu','N','')",
					"insert into rwinfo values('wutoushisoldiershead','79','wutoushiche','投石车','','120','','','50','1','4','0','0','','','','','wu','N','')",
					"insert into rwinfo values('wuxiangsoldiershead','80','wuxiangbing','象兵','','90','','','55','2','1.5','3','1000','','','','','wu','N','')",
					"insert into rwinfo values('wusisoldiershead','81','wusishi','死士','','75','','','500','0','1.5','5','300','','','','','wu','N','')",
					"insert into rwinfo values('wuqiangsoldiershead','82','wuqiangbing','枪兵','','50','','','40','4.5','1.5','3','500','','','','','wu','N','')",
					"insert into rwinfo values('wufeibiaosoldiershead','83','wufeibiaojun','飞标军','','30','','','30','3.5','3','3','500','','','','','wu','Y','2011-09-28')",
					"insert into rwinfo values('wufusoldiershead','84','wufubing','斧兵','','55','','','47','4','1.5','3','600','','','','','wu','N','')",
					"insert into rwinfo values('wuhubaosoldiershead','85','wuhubaoqi','虎豹骑','','80','','','65','4','1.5','4','700','','','','','wu','N','')",
					"insert into rwinfo values('wuchuisoldiershead','86','wuchuibing','锤兵','','55','','','55','1.5','1.5','3','700','','','','','wu','N','')",
					"insert into rwinfo values('wutuxisoldiershead','87','wutuxibing','突袭兵','','60','','','45','3.5','2','3','500','','','','','wu','N','')",
					"insert into rwinfo values('wujulisoldiershead','88','wujulibing','巨力兵','','110','','','50','3.5','1.5','3','700','','','','','wu','N','')",
					"insert into rwinfo values('wushuangjiannvsoldiershead','89','wushuangjiannvbing','双剑女兵','','65','','','47','4','1.5','3','500','','','','','wu','N','')",
					
			};
			// As in initInsert, a duplicate info_head stops the loop at the first conflicting row.
			// The got flag is 'Y' for one general and three soldiers per nation, the same ids that
			// reBJ grants again.
			for (int i = 0; i < sql.length; i++) {
				sld.execSQL(sql[i]);
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			LogUtil.i("dbutil", "over1");
			closeDatabase();
		}
	}

	/**
	 * Seeds gq_info with one row per stage. The values are name, style ('A' or 'D', returned by
	 * selectAD), difficulty, owning nation, map graph, the wei, shu and wu lock flags, the three
	 * score columns, and the formation number read by selectForm. Each stage starts with lock '1'
	 * only in the column of its own nation. A player therefore starts with their own nation's
	 * stages at '1' and every other stage at '0'.
	 */
	public static void insertMap(){
		//插入地图
		try{
			createOrOpenDatabase();

			String sql1[] = new String[] {
					"insert into gq_info values('xiliang','D','2','wei','big','1','0','0','0','0','0',4)",
					"insert into gq_info values('changan','A','2','wei','big','1','0','0','0','0','0',2)",
					"insert into gq_info values('tongguan','A','3','wei','pass','1','0','0','0','0','0',4)",
					"insert into gq_info values('wan','D','3','wei','middle','1','0','0','0','0','0',7)",
					"insert into gq_info values('xinye','D','2','wei','small','1','0','0','0','0','0',0)",
					"insert into gq_info values('xiangyang','A','1','wei','water','1','0','0','0','0','0',6)",
					"insert into gq_info values('changbanpo','D','1','wei','pass','1','0','0','0','0','0',7)",
					"insert into gq_info values('luoyang','D','4','wei','big','1','0','0','0','0','0',2)",
					"insert into gq_info values('hulaoguan','A','5','wei','pass','1','0','0','0','0','0',1)",
					"insert into gq_info values('xuchang','A','6','wei','big','1','0','0','0','0','0',2)",
					"insert into gq_info values('guandu','A','5','wei','pass','1','0','0','0','0','0',4)",
					"insert into gq_info values('chenliu','D','2','wei','middle','1','0','0','0','0','0',7)",
					"insert into gq_info values('xuzhou','A','3','wei','big','1','0','0','0','0','0',0)",
					"insert into gq_info values('xiapi','D','2','wei','small','1','0','0','0','0','0',5)",
					"insert into gq_info values('nanpi','D','4','wei','middle','1','0','0','0','0','0',4)",
					"insert into gq_info values('pingyuan','D','4','wei','small','1','0','0','0','0','0',3)",
					"insert into gq_info values('beiping','A','4','wei','small','1','0','0','0','0','0',3)",
					
					"insert into gq_info values('jieting','D','2','shu','small','0','1','0','0','0','0',0)",
					"insert into gq_info values('qishan','D','2','shu','qishan','0','1','0','0','0','0',1)",
					"insert into gq_info values('yangpingguan','A','4','shu','pass','0','1','0','0','0','0',2)",
					"insert into gq_info values('wuzhangyuan','D','2','shu','pass','0','1','0','0','0','0',3)",
					"insert into gq_info values('hanzhong','D','4','shu','middle','0','1','0','0','0','0',4)",
					"insert into gq_info values('zitong','A','4','shu','small','0','1','0','0','0','0',5)",
					"insert into gq_info values('fucheng','D','5','shu','water','0','1','0','0','0','0',6)",
					"insert into gq_info values('chengdu','A','6','shu','big','0','1','0','0','0','0',2)",
					"insert into gq_info values('yunnan','D','5','shu','middle','0','1','0','0','0','0',5)",
					"insert into gq_info values('jianning','A','4','shu','middle','0','1','0','0','0','0',0)",
					"insert into gq_info values('jiayinguan','A','3','shu','pass','0','1','0','0','0','0',2)",
					"insert into gq_info values('yongan','A','1','shu','big','0','1','0','0','0','0',7)",
					"insert into gq_info values('yiling','D','1','shu','small','0','1','0','0','0','0',0)",

					"insert into gq_info values('guiyang','D','2','wu','small','0','0','1','0','0','0',2)",
					"insert into gq_info values('nanhai','A','2','wu','small','0','0','1','0','0','0',5)",
					"insert into gq_info values('jiangling','A','1','wu','small','0','0','1','0','0','0',0)",
					"insert into gq_info values('changsha','A','2','wu','middle','0','0','1','0','0','0',7)",
					"insert into gq_info values('xisaishan','D','1','wu','xisaishan','0','0','1','0','0','0',7)",
					"insert into gq_info values('jiangxia','D','2','wu','middle','0','0','1','0','0','0',5)",
					"insert into gq_info values('chibi','A','4','wu','water','0','0','1','0','0','0',6)",
					"insert into gq_info values('chaisang','D','4','wu','big','0','0','1','0','0','0',2)",
					"insert into gq_info values('lujiang','A','4','wu','middle','0','0','1','0','0','0',0)",
					"insert into gq_info values('ruxukou','A','5','wu','water','0','0','1','0','0','0',6)",
					"insert into gq_info values('hefei','D','4','wu','water','0','0','1','0','0','0',6)",
					"insert into gq_info values('shouchun','D','3','wu','middle','0','0','1','0','0','0',4)",
					"insert into gq_info values('jianye','D','6','wu','big','0','0','1','0','0','0',2)",
					"insert into gq_info values('kuaiji','A','5','wu','small','0','0','1','0','0','0',1)",
					"insert into gq_info values('huaiyin','D','3','wu','water','0','0','1','0','0','0',6)",
			};
			// gq_name is the primary key, so a second run stops at the first existing stage name,
			// and the error is printed.
			for (int i = 0; i < sql1.length; i++) {
				sld.execSQL(sql1[i]);
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			LogUtil.i("dbutil", "over2");
			closeDatabase();
		}
	}

	/**
	 * Seeds bj_info with description texts for the generals and soldiers. bj_head repeats the
	 * rwinfo info_head and bj_id repeats its info_id, so selectSoldierInfo can match by head and
	 * selectEnemy by id. bj_id is the primary key here, so reseeding stops at the first existing
	 * id.
	 */
	public static void insertEnemy(){
		try{
			createOrOpenDatabase();

			//敌我双方信息到表
			String sql3[] = new String[]{
					"insert into bj_info values('caocaohead','8','曹操：近身攻击，单手剑劈砍。')",
					"insert into bj_info values('xiahoudunhead','9','夏侯惇：近身攻击，流星锤下砸。')",
					"insert into bj_info values('xuchuhead','10','许褚：近身攻击，狼牙棒凶狠的打击。')",
					"insert into bj_info values('simayihead','12','司马懿：远程攻击，铁爪挥舞发出紫色光球。')",
					"insert into bj_info values('zhenjihead','13','甄姬：近身攻击，皮鞭上下飞舞抽打。')",
					"insert into bj_info values('guojiahead','14','郭嘉：远程攻击，铁笛悠悠，吹奏出音波。')",
					"insert into bj_info values('weidunsoldiershead','46','盾兵：防御力很高，适合进攻的时候安排在队伍的最前面，克制弓箭兵，被西凉铁骑克制。')",
					"insert into bj_info values('weishuisoldiershead','47','水兵：各项能力一般，在水关出战能激发他的潜能。')",
					"insert into bj_info values('weifeixingsoldiershead','48','飞行兵：进攻关卡专用，偷袭敌方粮仓的绝佳兵种。')",
					"insert into bj_info values('weigongjiansoldiershead','49','弓箭兵：擅长远程攻击影响范围大，克制枪兵，被盾兵克制。')",
					"insert into bj_info values('weiliannusoldiershead','50','连弩兵：攻击速度快，一次发射出3支弩箭。')",
					"insert into bj_info values('weihuojiansoldiershead','51','火箭兵：能够发射出火箭，攻击附带燃烧效果，专门克制藤甲。')",
					"insert into bj_info values('weijisoldiershead','52','戟兵：曾经追随吕布南征北战，攻击范围大。')",
					"insert into bj_info values('weitengjiasoldiershead','54','藤甲兵：防御力特别高，除火箭兵外其他攻击对他影响很小，被火箭兵克制。')",
					"insert into bj_info values('weizhongnusoldiershead','55','重弩手：发出的巨弩有极强的穿刺效果，防守关卡专用。')",
					"insert into bj_info values('weiqisoldiershead','56','西凉铁骑：冲刺攻击，往返都会造成伤害，克制盾兵，被枪兵克制。')",
					"insert into bj_info values('weidaosoldiershead','53','刀兵：最基础的兵种，各项能力都很平均。')",
					"insert into bj_info values('weitoushisoldiershead','57','投石车：圆环形的攻击范围，只能攻击远处，不能攻击近处。')",
					"insert into bj_info values('weixiangsoldiershead','58','象兵：移动缓慢，攻击速度慢，但是攻击力强大。')",
					"insert into bj_info values('weisisoldiershead','59','死士：从军营跑出，碰到的第一个敌人之后就自爆。')",
					"insert into bj_info values('weiqiangsoldiershead','60','枪兵：直线型的攻击范围，克制西凉铁骑，被弓箭兵克制。')",
					"insert into bj_info values('weifeibiaosoldiershead','61','飞标军：发出的标枪具有穿刺效果，最多可以穿透2个敌兵。')",
					"insert into bj_info values('weifusoldiershead','62','斧兵：攻击力强，下劈攻击非常有威力。')",
					"insert into bj_info values('weihubaosoldiershead','63','虎豹骑：驾驭老虎，名副其实的虎狼之师，老虎撕咬力极强。')",
					"insert into bj_info values('weichuisoldiershead','64','锤兵：攻击速度慢，有一定几率打出眩晕效果。')",
					"insert into bj_info values('weituxisoldiershead','65','突袭兵：有隐身的能力，移动速度非常快。')",
					"insert into bj_info values('weizouyuenvsoldiershead','67','奏乐女兵：魏国特殊兵种，发出音符攻击，对男兵产生减速效果。')",
					"insert into bj_info values('weixuanjiqisoldiershead','66','玄戟骑兵：魏国特殊兵种，攻击附带减速效果。')",
					
					"insert into bj_info values('liubeihead','0','刘备：近身攻击，双剑砍刺。')",
					"insert into bj_info values('zhangfeihead','2','张飞：直线攻击，丈八蛇矛劈砸。')",
					"insert into bj_info values('zhaoyunhead','3','赵云：直线攻击，银枪捅刺。')",
					"insert into bj_info values('guanyuhead','1','关羽：近身攻击，青龙刀劈砍两下。')",
					"insert into bj_info values('zhugelianghead','5','诸葛亮：远程攻击，羽扇轻摇发出青色光球。')",
					"insert into bj_info values('huangyueyinghead','6','黄月英：远程攻击，金雕弓射出流星箭。')",
					"insert into bj_info values('shuchuisoldiershead','42','锤兵：攻击速度慢，有一定几率打出眩晕效果。')",
					"insert into bj_info values('shudunsoldiershead','24','盾兵：防御力很高，适合进攻的时候安排在队伍的最前面，克制弓箭兵，被西凉铁骑克制。')",
					"insert into bj_info values('shushuisoldiershead','25','水兵：各项能力一般，在水关出战能激发他的潜能。')",
					"insert into bj_info values('shufeixingsoldiershead','26','飞行兵：进攻关卡专用，偷袭敌方粮仓的绝佳兵种。')",
					"insert into bj_info values('shugongjiansoldiershead','27','弓箭兵：擅长远程攻击影响范围大，克制枪兵，被盾兵克制。')",
					"insert into bj_info values('shuliannusoldiershead','28','连弩兵：攻击速度快，一次发射出3支弩箭。')",
					"insert into bj_info values('shuhuojiansoldiershead','29','火箭兵：能够发射出火箭，攻击附带燃烧效果，专门克制藤甲。')",
					"insert into bj_info values('shujisoldiershead','30','戟兵：曾经追随吕布南征北战，攻击范围大。')",
					"insert into bj_info values('shutengjiasoldiershead','32','藤甲兵：防御力特别高，除火箭兵外其他攻击对他影响很小，被火箭兵克制。')",
					"insert into bj_info values('shuzhongnusoldiershead','33','重弩手：发出的巨弩有极强的穿刺效果，防守关卡专用。')",
					"insert into bj_info values('shuqisoldiershead','34','西凉铁骑：冲刺攻击，往返都会造成伤害，克制盾兵，被枪兵克制。')",
					"insert into bj_info values('shudaosoldiershead','31','刀兵：最基础的兵种，各项能力都很平均。')",
					"insert into bj_info values('shutoushisoldiershead','35','投石车：圆环形的攻击范围，只能攻击远处，不能攻击近处。')",
					"insert into bj_info values('shuxiangsoldiershead','36','象兵：移动缓慢，攻击速度慢，但是攻击力强大。')",
					"insert into bj_info values('shusisoldiershead','37','死士：从军营跑出，碰到的第一个敌人之后就自爆。')",
					"insert into bj_info values('shuqiangsoldiershead','38','枪兵：直线型的攻击范围，克制西凉铁骑，被弓箭兵克制。')",
					"insert into bj_info values('shufeibiaosoldiershead','39','飞标军：发出的标枪具有穿刺效果，最多可以穿透2个敌兵。')",
					"insert into bj_info values('shufusoldiershead','40','斧兵：攻击力强，下劈攻击非常有威力。')",
					"insert into bj_info values('shuhubaosoldiershead','41','虎豹骑：驾驭老虎，名副其实的虎狼之师，老虎撕咬力极强。')",
	
					"insert into bj_info values('shutuxisoldiershead','43','突袭兵：有隐身的能力，移动速度非常快。')",
					"insert into bj_info values('shufeidaonvsoldiershead','45','飞刀女兵：蜀国特殊兵种，能发出三把飞刀，对男兵产生减速效果。')",
					"insert into bj_info values('shuwudangfeisoldiershead','44','无当飞兵：蜀国特殊兵种，攻击附带毒效果。')",
					
					"insert into bj_info values('sunquanhead','16','孙权：近身攻击，铁剑劈砍。')",
					"insert into bj_info values('huanggaihead','20','黄盖：近身攻击，巨型武器横挥并下砸。')",	
					"insert into bj_info values('ganninghead','17','甘宁：近身攻击，短柄蛮刀横扫攻击。')",
					"insert into bj_info values('zhouyuhead','19','周瑜：远程攻击，青钢剑发出剑气冲击波。')",
					"insert into bj_info values('taishicihead','22','太史慈：直线攻击，手中的标枪迅速投出。')",
					"insert into bj_info values('xiaoqiaohead','23','小乔：远程攻击，幻舞身形中发射出折扇。')",
					"insert into bj_info values('wudunsoldiershead','68','盾兵：防御力很高，适合进攻的时候安排在队伍的最前面，克制弓箭兵，被西凉铁骑克制。')",
					"insert into bj_info values('wushuisoldiershead','69','水兵：各项能力一般，在水关出战能激发他的潜能。')",
					"insert into bj_info values('wufeixingsoldiershead','70','飞行兵：进攻关卡专用，偷袭敌方粮仓的绝佳兵种。')",
					"insert into bj_info values('wugongjiansoldiershead','71','弓箭兵：擅长远程攻击影响范围大，克制枪兵，被盾兵克制。')",
					"insert into bj_info values('wuliannusoldiershead','72','连弩兵：攻击速度快，一次发射出3支弩箭。')",
					"insert into bj_info values('wuhuojiansoldiershead','73','火箭兵：能够发射出火箭，攻击附带燃烧效果，专门克制藤甲。')",
					"insert into bj_info values('wujisoldiershead','74','戟兵：曾经追随吕布南征北战，攻击范围大。')",
					"insert into bj_info values('wutengjiasoldiershead','76','藤甲兵：防御力特别高，除火箭兵外其他攻击对他影响很小，被火箭兵克制。')",
					"insert into bj_info values('wuzhongnusoldiershead','77','重弩手：发出的巨弩有极强的穿刺效果，防守关卡专用。')",
					"insert into bj_info values('wuqisoldiershead','78','西凉铁骑：冲刺攻击，往返都会造成伤害，克制盾兵，被枪兵克制。')",
					"insert into bj_info values('wudaosoldiershead','75','刀兵：最基础的兵种，各项能力都很平均。')",
					"insert into bj_info values('wutoushisoldiershead','79','投石车：圆环形的攻击范围，只能攻击远处，不能攻击近处。')",
					"insert into bj_info values('wuxiangsoldiershead','80','象兵：移动缓慢，攻击速度慢，但是攻击力强大。')",
					"insert into bj_info values('wusisoldiershead','81','死士：从军营跑出，碰到的第一个敌人之后就自爆。')",
					"insert into bj_info values('wuqiangsoldiershead','82','枪兵：直线型的攻击范围，克制西凉铁骑，被弓箭兵克制。')",
					"insert into bj_info values('wufeibiaosoldiershead','83','飞标军：发出的标枪具有穿刺效果，最多可以穿透2个敌兵。')",
					"insert into bj_info values('wufusoldiershead','84','斧兵：攻击力强，下劈攻击非常有威力。')",
					"insert into bj_info values('wuhubaosoldiershead','85','虎豹骑：驾驭老虎，名副其实的虎狼之师，老虎撕咬力极强。')",
					"insert into bj_info values('wuchuisoldiershead','86','锤兵：攻击速度慢，有一定几率打出眩晕效果。')",
					"insert into bj_info values('wutuxisoldiershead','87','突袭兵：有隐身的能力，移动速度非常快。')",
					"insert into bj_info values('wushuangjiannvsoldiershead','89','双剑女兵：吴国特殊兵种，双剑横扫，对男兵产生减速效果。')",
					"insert into bj_info values('wujulisoldiershead','88','巨力兵：吴国特殊兵种，攻击附带眩晕效果。')",

			};

			// Insert order only affects storage; selectEnemy returns rows in the order of the ids
			// it is given, not in this order.
			for (int i = 0; i < sql3.length; i++) {
				sld.execSQL(sql3[i]);
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			LogUtil.i("dbutil","over3");
			closeDatabase();
		}

	}


	/**
	 * 根据照片名字查找信息
	 * @param head
	 * @return
	 */
	public static GeneralInfo selectInfo(String head) {
		// Reads one rwinfo row by its info_head key and copies thirteen columns into a new
		// GeneralInfo. info_head is the primary key, so the loop body runs at most once. When
		// nothing matches, the object comes back without any setter having run.
		String name, name_cn, milRank, gold, exp, att_power, skill_info, skill_info_two;
		String life_power, inborn_info,inborn_info_two;
		int level, id;

		GeneralInfo generalInfo = new GeneralInfo();

		try {
			selectType();
			String sql = "select info_name,info_name_cn,info_rank,info_gold,info_level,"
					+ "info_ex,info_att_power,info_skill_1,info_skill_2,info_life_power,info_isborn_1,info_isborn_2,info_id from rwinfo " 
					+ "where info_head='" + head
					+ "'";
			Cursor cur = sld.rawQuery(sql, new String[] {});
			while (cur.moveToNext()) {
				name = cur.getString(0);
				name_cn = cur.getString(1);
				milRank = cur.getString(2);
				gold = cur.getString(3);
				// info_level and info_id are parsed as integers. Soldier rows hold an empty level,
				// so parseInt throws here before any setter runs; the catch prints it and the
				// caller gets the untouched GeneralInfo.
				level = Integer.parseInt(cur.getString(4));
				exp = cur.getString(5);
				att_power = cur.getString(6);
				skill_info = cur.getString(7);
				skill_info_two = cur.getString(8);
				life_power = cur.getString(9);
				inborn_info = cur.getString(10);
				inborn_info_two = cur.getString(11);
				id = Integer.parseInt(cur.getString(12));

				generalInfo.setName(name);
				generalInfo.setName_cn(name_cn);
				generalInfo.setMilitary_rank(milRank);
				generalInfo.setGold(gold);
				generalInfo.setLevel(level);
				generalInfo.setExperience(exp);
				generalInfo.setAtt_power(att_power);
				generalInfo.setSkill_info(skill_info);
				generalInfo.setSkill_info_two(skill_info_two);
				generalInfo.setLife_power(life_power);
				generalInfo.setInborn_info(inborn_info);
				generalInfo.setInborn_info_two(inborn_info_two);
				generalInfo.setId(id);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return generalInfo;
	}
	
	/**
	 * 根据照片名查找其他属性
	 * 
	 * @param head
	 * @return
	 */
	public static int[][] selectInfoOther(String head) {
		// Holds three rows of five cells, for attack speed, attack area and move speed in the
		// order of the select. num receives the raw values; for an unknown head num stays 0 and
		// every cell ends as 0.
		int[][] array = new int[3][5];
		float[] num = new float[3];


		try {
			selectType();
			String sql = "select info_att_speed,info_att_area,info_move_speed from rwinfo " 
					+ "where info_head='" + head
					+ "'";
			Cursor cur = sld.rawQuery(sql, new String[] {});
			while (cur.moveToNext()) {
				num[0] = Float.parseFloat(cur.getString(0));
				num[1] = Float.parseFloat(cur.getString(1));
				num[2] = Float.parseFloat(cur.getString(2));
			}
			cur.close();
			// Turns each value into five cells, subtracting one per cell. Any positive remainder
			// gives 1, except a remainder of exactly 0.5, which gives 2; nothing left gives 0. For
			// 2.5: 2.5 gives 1, 1.5 gives 1, 0.5 gives 2, then -0.5 and -1.5 give 0, so the row is
			// [1,1,2,0,0]. For 4 the row is [1,1,1,1,0], and for 0.5 it is [2,0,0,0,0]. Values
			// above 5 are cut off after the fifth cell. The equality with 0.5f holds because
			// subtracting whole ones from a half value stays exact in float.
			for (int j = 0; j < 3; j++) {
				for (int i = 0; i < 5; i++) {
					if (num[j] > 0) {
						if (num[j] == 0.5f) {
							array[j][i] = 2;
						} else {
							array[j][i] = 1;
						}
					} else {
						array[j][i] = 0;
					}
					num[j] -= 1f;

				}

			}
			return array;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		// Reached only after an exception. array then holds whatever cells were filled before the
		// failure, or all zeros.
		return array;
	}
	
	/**
	 * 根据武将所属国来获得已得到的将领名，武将按ID排序，不足部分用shadow补齐
	 * 
	 * @param nation
	 * @return
	 */
	public static List<String> getWJName(String nation) {
		// Builds the list shown for a nation. It holds each owned general's head with 'big'
		// appended, in ascending id order, then each owned soldier's head in info_date order. The
		// list is then padded with "shadow" entries.
		List<String> list = new ArrayList<String>();
		// 28 equals the six generals plus twenty-two soldiers that insertBJ gives each nation, so
		// a player who owns everything gets no padding.
		int count = 28;
		try {
			selectType();
			List<Integer> id = new ArrayList<Integer>();
			List<Integer> tempGId = new ArrayList<Integer>();
			List<Integer> tempSId = new ArrayList<Integer>();
			// info_date is text. Ordering by it is chronological because getBJName writes
			// zero-padded year-month-day-hour-minute strings. Ties come back in whatever order
			// SQLite returns them.
			String sql1 = "select info_id from rwinfo where info_nation='" + nation + "' and info_got='Y' order by info_date";
			Cursor cur = sld.rawQuery(sql1, new String[] {});
			while (cur.moveToNext()) {
				LogUtil.d("dbutil", "cur.getInt(0)=" + cur.getInt(0));
				id.add(cur.getInt(0));
			}
			cur.close();
			// Ids 0..23 count as generals and anything else as soldiers, matching the ranges
			// seeded in insertBJ. Only the general ids are re-sorted; soldiers keep the date order
			// from the query.
			for(int i=0;i<id.size();i++){
				if(id.get(i) >=0 && id.get(i) <= 23){
					LogUtil.d("dbutil", "id.get(i)=" + String.valueOf(id.get(i)));
					tempGId.add(id.get(i));
				}else{
					LogUtil.e("dbutil", "id.get(i)=" + String.valueOf(id.get(i)));
					tempSId.add(id.get(i));
				}
			}
			//按大小排序武将，不能按时间
			int[] idArr = new int[tempGId.size()];
			for(int i=0;i<tempGId.size();i++){
				idArr[i] = tempGId.get(i);
			}
			// For example, a wei player who gained 14 before 9 gets ids [8,14,9] from the query,
			// and sortGID turns them into [8,9,14].
			sortGID(idArr);
			// One lookup per id turns it back into its info_head. An id with no row adds nothing,
			// so before padding the list holds only heads that were found.
			for(int i=0;i<idArr.length;i++){
				String sql = "select info_head from rwinfo where info_id='"
						+ idArr[i] + "'";
				Cursor cur1 = sld.rawQuery(sql, new String[] {});
				while (cur1.moveToNext()) {
					list.add(cur1.getString(0)+"big");
				}
				cur1.close();
			}
			for(int i=0;i<tempSId.size();i++){
				String sql = "select info_head from rwinfo where info_id='"
						+ tempSId.get(i) + "'";
				Cursor cur1 = sld.rawQuery(sql, new String[] {});
				while (cur1.moveToNext()) {
					list.add(cur1.getString(0)+"big");
				}
				cur1.close();
			}
			// Pads only when fewer than 28 heads were found; a longer list is returned as it is.
			// After an exception partway through, padding is skipped, so the list can be shorter
			// than 28.
			for (int i = list.size(); i < count; i++) {
				list.add("shadow");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return list;
	}

	//武将ID排序
	private static void sortGID(int[] id) {
		// Ascending bubble sort in place. After pass i, the largest i+1 values sit at the end, so
		// the inner bound shrinks by one each pass. For example, [14,8,12] becomes [8,12,14] in
		// the first pass and then stays that way. Empty and one-element arrays pass through
		// unchanged.
		try {
			for(int i=0;i<id.length;i++){
				for(int j=0;j<id.length-i-1;j++){
					if(id[j] > id[j+1]){
						int temp = id[j];
						id[j] = id[j+1];
						id[j+1] = temp;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获得武将名字和ID的映射（必需要已经确保得到这个武将啦）
	 * @param nation
	 * @return
	 */
	public static Map<String,Integer> getWJNameID(String nation){
		// Maps each owned head of the nation, with 'big' appended as in getWJName, to its numeric
		// id; generals and soldiers are both included. The keys match the entries of getWJName's
		// list, so a caller can turn a shown entry back into an id. 'shadow' entries have no key.
		Map<String,Integer> map = new HashMap<String,Integer>();
		try{
			selectType();
			String sql = "select info_head,info_id from rwinfo where info_nation='"+nation+"' and info_got='Y'";
			Cursor cur = sld.rawQuery(sql, new String[]{});
			while(cur.moveToNext()){
				map.put(cur.getString(0)+"big", Integer.parseInt(cur.getString(1)));
			}
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return map;
	}

	/**
	 * Covers the same owned rows as getWJNameID with key and value swapped, mapping id to head
	 * plus 'big'. If parsing an id throws, the map keeps only the rows read so far.
	 */
	public static Map<Integer,String> getWJIDName(String nation){
		Map<Integer,String> map = new HashMap<Integer,String>();
		try{
			selectType();
			String sql = "select info_head,info_id from rwinfo where info_nation='"+nation+"' and info_got='Y'";
			Cursor cur = sld.rawQuery(sql, new String[]{});
			while(cur.moveToNext()){
				map.put(Integer.parseInt(cur.getString(1)),cur.getString(0)+"big");
			}
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return map;
	}

	/**
	 * 小兵信息
	 * @param head
	 * @return
	 */
	public static SoldierInfo selectSoldierInfo(String head) {
		String name, name_cn, gold, att_power, life_power;
		// Fills a SoldierInfo from two tables. Name, Chinese name, gold, attack and life come from
		// rwinfo; id and feature text come from bj_info, both matched on the same head. Unlike
		// selectInfo it parses nothing from rwinfo, so it also works for soldier rows whose level
		// and experience are empty.
		SoldierInfo soldierInfo = new SoldierInfo();

		try {
			selectType();
			String sql = "select info_name,info_name_cn,info_gold,info_att_power,info_life_power from rwinfo " 
					+ "where info_head='" + head
					+ "'";
			Cursor cur = sld.rawQuery(sql, new String[] {});
			while (cur.moveToNext()) {
				name = cur.getString(0);
				name_cn = cur.getString(1);
				gold = cur.getString(2);
				att_power = cur.getString(3);
				life_power = cur.getString(4);

				soldierInfo.setName(name);
				soldierInfo.setName_cn(name_cn);
				soldierInfo.setGold(gold);
				soldierInfo.setAtt_power(att_power);
				soldierInfo.setLife_power(life_power);
			}
			cur.close();

			// The id comes from bj_info, not rwinfo. When a head has no bj_info row, id and
			// feature stay unset while the rwinfo fields are still filled.
			String sql1 = "select bj_id,bj_text from bj_info where bj_head ='"+head+"'";
			LogUtil.d("sql1", sql1);
			Cursor cur1 = sld.rawQuery(sql1, new String[]{});
			while (cur1.moveToNext()) {
				soldierInfo.setId(Integer.parseInt(cur1.getString(0)));
				soldierInfo.setFeature(cur1.getString(1));
			}
			cur1.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return soldierInfo;
	}

	//获得关卡信息
	public static List<String[]> selectNation(String nation){
		// Lists every stage, with the lock and score columns chosen by the player's nation. Each
		// array holds, in order: name, graph, the player's lock flag, owning nation, style and the
		// player's score.
		List<String[]> result = new ArrayList<String[]>();
		String sql = "";
		try{
			selectType();
			if(nation.equals("wei")){
				sql = "select gq_name,gq_graph,gq_wei_lock,gq_nation,gq_style,gq_wei_score from gq_info";
			}else if(nation.equals("shu")){
				sql = "select gq_name,gq_graph,gq_shu_lock,gq_nation,gq_style,gq_shu_score from gq_info";
			}else if(nation.equals("wu")){
				sql = "select gq_name,gq_graph,gq_wu_lock,gq_nation,gq_style,gq_wu_score from gq_info";
			}
			Cursor cur = sld.rawQuery(sql, new String[]{});

			while(cur.moveToNext()){
				String[] s = {
						cur.getString(0),
						cur.getString(1),
						cur.getString(2),
						cur.getString(3),
						cur.getString(4),
						cur.getString(5),};
				result.add(s);
			}
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return result;
	}

	//打开该难度下尚未开放的关卡
	public static void upDateLock(String diffcuty,String nation){
		// Moves each stage of the given difficulty from lock '0' to '1' in the player's column,
		// whatever nation owns it. The lock columns pass through three values in this class. reMap
		// sets '0', this method moves '0' to '1', upDateCapture moves '1' to '2' and records a
		// score, and upDateUnLock moves '2' back to '1'. The difficulty is compared as text
		// against values such as '2' or '4' from insertMap.
		String sql = "";
		try{
			selectType();
			if(nation.equals("wei")){
				sql  = "update gq_info set gq_wei_lock='1' where gq_difficulty ='"+diffcuty+"' and gq_wei_lock='0'";
			}else if(nation.equals("shu")){
				sql  = "update gq_info set gq_shu_lock='1' where gq_difficulty ='"+diffcuty+"' and gq_shu_lock='0'";
			}else if(nation.equals("wu")){
				sql = "update gq_info set gq_wu_lock='1' where gq_difficulty ='"+diffcuty+"' and gq_wu_lock='0'";
			}
			LogUtil.e("sql=1=",sql);
			sld.execSQL(sql);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
	}

	//将该难度下已攻占的关卡重新设为可攻打
	public static void  upDateUnLock(String diffcuty,String nation){
		// Reopens captured stages: each stage of the difficulty whose lock for the player is '2'
		// goes back to '1'. Its stored score is left unchanged.
		String sql = "";
		try{
			selectType();
			if(nation.equals("wei")){
				sql  = "update gq_info set gq_wei_lock='1' where gq_difficulty ='"+diffcuty+"' and gq_wei_lock='2'";
			}else if(nation.equals("shu")){
				sql  = "update gq_info set gq_shu_lock='1' where gq_difficulty ='"+diffcuty+"' and gq_shu_lock='2'";
			}else if(nation.equals("wu")){
				sql = "update gq_info set gq_wu_lock='1' where gq_difficulty ='"+diffcuty+"' and gq_wu_lock='2'";
			}
			LogUtil.e("sql=1=",sql);
			sld.execSQL(sql);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
	}
	/**
	 * Marks one city captured for the player's nation and stores the score as text. The where
	 * clause requires the lock to be '1', so a city still at '0' or already at '2' is left
	 * unchanged and keeps its earlier score. Nothing reports whether a row was changed.
	 */
	public static void upDateCapture(String nation,String city,int score){
		String sql = "";
		try{
			selectType();
			if(nation.equals("wei")){
				sql  = "update gq_info set gq_wei_lock='2',gq_wei_score='"+score+"' where gq_wei_lock ='1' and gq_name = '"+city+"'";
			}else if(nation.equals("shu")){
				sql  = "update gq_info set gq_shu_lock='2',gq_shu_score='"+score+"' where gq_shu_lock ='1' and gq_name = '"+city+"'";
			}else if(nation.equals("wu")){
				sql = "update gq_info set gq_wu_lock='2',gq_wu_score='"+score+"' where gq_wu_lock ='1' and gq_name = '"+city+"'";
			}
			LogUtil.d("sql=2=",sql);
			sld.execSQL(sql);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
	}


	//查询名将录
	public static List<String[]> selectGeneralName(){
		// Returns the unlocked roster rows as name, Chinese name, text and time, newest first.
		// wj_time is text, so descending order is chronological because updateZG and getBJName
		// write zero-padded year-month-day strings. Empty times compare lowest and so come last.
		String[] s;
		List<String[]> list = new ArrayList<String[]>();
		try{
			selectType();
			//按时间排序
			String sql = "select wj_name,wj_cn,wj_info,wj_time from wj_list where wj_lock='Y' order by wj_time desc";

			Cursor cur = sld.rawQuery(sql, new String[]{});
			while(cur.moveToNext()){
				s =  new String[]{
						cur.getString(0),
						cur.getString(1),
						cur.getString(2),
						cur.getString(3),
				};
				list.add(s);
			}
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}

		return list;
	}


	//根据国家查询已得到武将的中文名
	public static Map<String,String> selectCNName(String nation){
		// Maps each owned head of the nation, with 'big' appended so the keys line up with
		// getWJName's entries, to its Chinese name. Owned soldiers are included too.
		Map<String,String> list = new HashMap<String,String>();
		try{
			selectType();
			String sql = "select info_head,info_name_cn from rwinfo where info_nation='"+nation+"' and info_got='Y'";
			Cursor cur = sld.rawQuery(sql, new String[]{});
			while(cur.moveToNext()){
				String[] s = {
						cur.getString(0),
						cur.getString(1),};
				list.put(s[0]+"big", s[1]);
			}
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}

		return list;
	}

	//查询敌方列表		
	public static List<String[]> selectEnemy(String[] id){
		// Looks up bj_info for each given id and returns head and text pairs in the order of the
		// ids; an id with no row is skipped. The list is then padded with {"shadow", ""} up to six
		// entries. With more than six matches nothing is cut off.
		List<String[]> list = new ArrayList<String[]>();
		try{
			selectType();

			for(int i=0;i<id.length;i++){
				String sql = "select bj_head,bj_text from bj_info where bj_id='"+id[i]+"'";
				Cursor cur = sld.rawQuery(sql, new String[]{});
				while(cur.moveToNext()){
					String[] s = new String[]{
							cur.getString(0),
							cur.getString(1)};
					list.add(s);
				}
				cur.close();
			}
			for(int i=list.size();i<6;i++){
				list.add(new String[]{"shadow",""});
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return list;
	}
	
	//根据城池名查找攻守类型
	public static String selectAD(String city){
		// Returns the style column of the named stage, 'A' or 'D' in the seeded rows. The result
		// is an empty string when the city is unknown or the query fails.
		String s = "";
		try{
			selectType();
			String sql = "select gq_style from gq_info where gq_name ='"+city+"'";
			Cursor cur = sld.rawQuery(sql, new String[]{});
			while(cur.moveToNext()){
				s = cur.getString(0);
			}
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return s;
	}

	/**
	 * For each head in the given list, in order, adds a GameInfo holding head, id and level as
	 * stored text. A head with no rwinfo row is skipped, so the result can be shorter than the
	 * input. Level is an empty string for soldier heads.
	 */
	public static List<GameInfo> selectGameInfo(List<String> list){
		List<GameInfo> gameInfoList = new ArrayList<GameInfo>();
		try {
			selectType();
			for(int i=0;i<list.size();i++){
				String sql = "select info_head,info_id,info_level from rwinfo where info_head ='"+list.get(i)+"'";
				Cursor cur = sld.rawQuery(sql, new String[]{});
				while(cur.moveToNext()){
					GameInfo gameInfo = new GameInfo();
					gameInfo.setHeadName(cur.getString(0));
					gameInfo.setId(cur.getString(1));
					gameInfo.setLevel(cur.getString(2));

					gameInfoList.add(gameInfo);
				}
				cur.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return gameInfoList;
	}

	/**
	 * Unlocks every roster row of all three nations in one update. wj_time is not touched, so rows
	 * unlocked this way keep an empty time and sort last in selectGeneralName.
	 */
	public static void updateBJToY(){
		try{
			selectType();
			String sql = "update wj_list set wj_lock='Y'";
			sld.execSQL(sql);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}

	}

	/**
	 * Marks the rwinfo row with this id as owned without setting info_date, unlike getBJName.
	 * getWJName then orders the row by whatever date it already holds.
	 */
	public static void updateBJSetToY(String id){
		try{
			selectType();
			String sql = "update rwinfo set info_got='Y' where info_id ='"+id+"'";
			sld.execSQL(sql);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
	}

	//名将小兵全部得到，名将全部满级
	public static void updateBJSetTo(String nation){
		// Grants everything of a nation. First each rwinfo row of that nation is marked owned.
		// Then the six generals listed for it are set to level 6, the top rank text and experience
		// 1900, which is the level-6 threshold in getLevel and the cap in flushEx.
		try{
			selectType();
			String sql = "update rwinfo set info_got='Y' where info_nation='"+nation+"'";
			sld.execSQL(sql);
			// The id lists here repeat the general ids seeded in insertBJ and must be kept in step
			// with them.
			int[] idG = null;
			if(nation.equals("wei")){
				idG = new int[]{8,9,10,12,13,14};
			}else if(nation.equals("shu")){
				idG = new int[]{0,1,2,3,5,6};
			}else if(nation.equals("wu")){
				idG = new int[]{16,17,19,20,22,23};
			}
			for(int i=0;i<idG.length;i++){
				String sqlG = "update rwinfo set info_level='6',info_rank='大都督',info_ex='1900' where info_id='"+idG[i]+"'";
				LogUtil.d("dbutil", sqlG);
				sld.execSQL(sqlG);
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
	}
	//名将资金查询
	public static List<Integer> selectGold(int[] id){
		// Returns the gold of each given id, in the order given, parsed from text. An id with no
		// row adds nothing, so positions in the result line up with positions in id only when
		// every id exists.
		List<Integer> gold = new ArrayList<Integer>();
		try{
			selectType();

			for(int i=0;i<id.length;i++){ 
				String sql = "select info_gold from rwinfo where info_id ='"+id[i]+"'";
				Cursor cur = sld.rawQuery(sql, new String[]{});
				if(cur!=null){
					while(cur.moveToNext()){
						gold.add(Integer.parseInt(cur.getString(0)));
					}
				}
				cur.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return gold;
	}
	/**
	 * 清空除了拥有自己城池的地图
	 * @param nation
	 */
	public static void reMap(String nation){
		// Clears progress on the two enemy maps. Lock and score in the player's column go back to
		// '0' for stages owned by the other two nations; the player's own nation's stages stay as
		// they are. The two updates run without a transaction, so a failure in the second leaves
		// the first applied.
		try{
			selectType();
			String sql = "";
			String sql1 = "";
			if(nation.equals("wei")){
				sql = "update gq_info set gq_wei_lock='0',gq_wei_score = '0' where gq_nation ='shu'";
				sql1 = "update gq_info set gq_wei_lock='0',gq_wei_score = '0' where gq_nation ='wu'";
			}else if(nation.equals("shu")){
				sql = "update gq_info set gq_shu_lock='0',gq_shu_score = '0' where gq_nation ='wei'";
				sql1 = "update gq_info set gq_shu_lock='0',gq_shu_score = '0' where gq_nation ='wu'";
			}else if(nation.equals("wu")){
				sql = "update gq_info set gq_wu_lock='0',gq_wu_score = '0' where gq_nation ='wei'";
				sql1 = "update gq_info set gq_wu_lock='0',gq_wu_score = '0' where gq_nation ='shu'";
			}
			sld.execSQL(sql);
			sld.execSQL(sql1);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
	}

	/**
	 * 重置名将录
	 * @param nation
	 */
	public static void reBJ(String nation){
		// Resets a nation's collection to its starting state. The blanket update runs first,
		// marking every rwinfo row of the nation not owned with experience 0. The per-id updates
		// after it then grant the starting general and three soldiers again; reversing the order
		// would leave nothing owned. Generals get level 1 and the starting rank back. Finally the
		// nation's roster is locked, and only the starting general's entry is unlocked again,
		// which relies on wj_id equalling that general's info_id.
		try{
			selectType();
			String sql = "update rwinfo set info_got='N',info_ex='0' where info_nation='"+nation+"'";
			sld.execSQL(sql);
			String[] id = null;
			int[] idG = null;
			int gId = 0;
			if(nation.equals("wei")){
				// These ids are exactly the rows seeded with got 'Y' in insertBJ. gId is the
				// general whose roster row initInsert unlocks.
				id = new String[]{"8","46","49","61"};
				gId = 8;
				idG = new int[]{8,9,10,12,13,14};
			}else if(nation.equals("shu")){
				id = new String[]{"0","24","27","39"};
				gId = 0;
				idG = new int[]{0,1,2,3,5,6};
			}else if(nation.equals("wu")){
				id = new String[]{"16","68","71","83"};
				gId = 16;
				idG = new int[]{16,17,19,20,22,23};
			}
			for(int i=0;i<id.length;i++){
				String sql1 = "update rwinfo set info_got='Y' where info_id='"+id[i]+"'";
				sld.execSQL(sql1);
			}
			for(int i=0;i<idG.length;i++){
				String sqlG = "update rwinfo set info_level='1',info_rank='武卫校尉' where info_id='"+idG[i]+"'";
				sld.execSQL(sqlG);
			}
			LogUtil.e("nation==--==",nation);
			String sql3 = "update wj_list set wj_lock='N' where wj_nation='"+nation+"'";
			sld.execSQL(sql3);
			LogUtil.e("sql3==--==",sql3);
			String sql4 = "update wj_list set wj_lock='Y' where wj_id='"+gId+"'";
			sld.execSQL(sql4);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
	}

	/**
	 * 获取敌人未被攻陷的城池数量
	 * @param nation
	 * @param difficulty
	 * @return
	 */
	public static int getCityCount(String nation,String difficulty){
		// Counts the stages of one difficulty, in the two nations other than the player's, whose
		// lock is '1' or '0', meaning each stage there not yet at '2'. Four queries are summed:
		// locks '1' and '0' for the first enemy, then the same for the second. For example, a shu
		// player at difficulty '4' whose column shows luoyang, nanpi, pingyuan and beiping (wei)
		// and chibi, chaisang, lujiang and hefei (wu) all still open gets 8.
		int result = 0;
		try{
			selectType();
			String sql = "";
			String sql1 = "";
			if(nation.equals("wei")){
				sql = "select gq_name from gq_info where gq_wei_lock ='1' and gq_difficulty ='"+difficulty+"' and gq_nation = 'shu'";
				sql1 = "select gq_name from gq_info where gq_wei_lock ='0' and gq_difficulty ='"+difficulty+"' and gq_nation = 'shu'";
			}else if(nation.equals("shu")){
				sql = "select gq_name from gq_info where gq_shu_lock ='1' and gq_difficulty ='"+difficulty+"' and gq_nation = 'wei'";
				sql1 = "select gq_name from gq_info where gq_shu_lock ='0' and gq_difficulty ='"+difficulty+"' and gq_nation = 'wei'";
			}else if(nation.equals("wu")){
				sql = "select gq_name from gq_info where gq_wu_lock ='1' and gq_difficulty ='"+difficulty+"' and gq_nation = 'wei'";
				sql1 = "select gq_name from gq_info where gq_wu_lock ='0' and gq_difficulty ='"+difficulty+"' and gq_nation = 'wei'";
			}
			Cursor cur = sld.rawQuery(sql,new String[]{});
			result += cur.getCount();
			cur.close();
			cur = sld.rawQuery(sql1,new String[]{});
			result += cur.getCount();
			cur.close();
			if(nation.equals("wei")){
				sql = "select gq_name from gq_info where gq_wei_lock ='1' and gq_difficulty ='"+difficulty+"' and gq_nation = 'wu'";
				sql1 = "select gq_name from gq_info where gq_wei_lock ='0' and gq_difficulty ='"+difficulty+"' and gq_nation = 'wu'";
			}else if(nation.equals("shu")){
				sql = "select gq_name from gq_info where gq_shu_lock ='1' and gq_difficulty ='"+difficulty+"' and gq_nation = 'wu'";
				sql1 = "select gq_name from gq_info where gq_shu_lock ='0' and gq_difficulty ='"+difficulty+"' and gq_nation = 'wu'";
			}else if(nation.equals("wu")){
				sql = "select gq_name from gq_info where gq_wu_lock ='1' and gq_difficulty ='"+difficulty+"' and gq_nation = 'shu'";
				sql1 = "select gq_name from gq_info where gq_wu_lock ='0' and gq_difficulty ='"+difficulty+"' and gq_nation = 'shu'";
			}
			cur = sld.rawQuery(sql,new String[]{});
			result += cur.getCount();
			cur.close();
			cur = sld.rawQuery(sql1,new String[]{});
			result += cur.getCount();
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
			// On any failure the count reported is 0.
			result = 0;
		}finally{
			closeDatabase();
		}
		return result;
	}

	/**
	 * 更新初始名将的收录时间
	 */
	public static void updateZG(){
		// Stamps today's date on the roster rows with wj_id 0, 8 and 16, the three starting
		// generals unlocked by initInsert and reBJ. The text is year-month-day with month and day
		// padded to two digits, the same format getBJName writes to wj_time.
		try{
			selectType();
			Date date = new Date();
			// These Date getters count years from 1900 and months from 0, hence the +1900 and +1.
			// For example, getMonth 6 and getDate 3 give "07" and "03".
			@SuppressWarnings("deprecation")
			int year = date.getYear()+1900;
			int month = date.getMonth()+1;
			int day = date.getDate();

			StringBuffer dateStr = new StringBuffer();
			dateStr.append(year);
			dateStr.append("-");
			// The conditional mixes an int and a String, so append receives either the bare number
			// or a "0"-prefixed string through its Object overload.
			dateStr.append(month>9?month:"0"+month);
			dateStr.append("-");
			dateStr.append(day>9?day:"0"+day);
			int[] id = new int[]{0,8,16};
			for(int i=0;i<id.length;i++){
				String sql = "update wj_list set wj_time='"+dateStr+"' where wj_id ='"+id[i]+"'";
				LogUtil.d("dbutil", "sql=="+sql);
				sld.execSQL(sql);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
	}
	
	/**
	 * 根据id获得将领名和中文名，若尚未得到则将其标记为已得到
	 * @param id
	 * @return
	 */
	public static String[] getBJName(String id){
		// When the id is not yet owned, reads its head and Chinese name into result and marks the
		// rwinfo row owned with a time to the minute. For general ids it also unlocks the roster
		// entry with a time to the day. The entries of result stay null when the lookup finds no
		// row.
		String[] result = new String[2];
		try{
			selectType();
			String sqlYN = "select info_head from rwinfo where info_got='Y' and info_id='"+id+"'";
			Cursor cur = sld.rawQuery(sqlYN, new String[]{});
			LogUtil.d("dbutil", "cur.getCount()="+cur.getCount());
			cur.close();
			if(cur.getCount() == 0){
				String sql = "select info_head,info_name_cn from rwinfo where info_id='"+id+"'";
				Cursor cur1 = sld.rawQuery(sql, new String[]{});
				while(cur1.moveToNext()){
					result[0] = cur1.getString(0);
					result[1] = cur1.getString(1);
				}
				cur1.close();
	
				//更新武将录
				Date date = new Date();
				@SuppressWarnings("deprecation")
				int year = date.getYear()+1900;
				int month = date.getMonth()+1;
				int day = date.getDate();
				int hour = date.getHours();
				int min = date.getMinutes();
				
				StringBuffer dateStr = new StringBuffer();
				StringBuffer dateStr2 = new StringBuffer();
				dateStr.append(year);
				dateStr.append("-");
				dateStr.append(month>9?month:"0"+month);
				dateStr.append("-");
				dateStr.append(day>9?day:"0"+day);
	
				// dateStr2 extends the day string with hour and minute, padded the same way, so
				// info_date orders owned soldiers down to the minute in getWJName.
				dateStr2.append(dateStr);
				dateStr2.append("-");
				dateStr2.append(hour>9?hour:"0"+hour);//小时
				dateStr2.append("-");
				dateStr2.append(min>9?min:"0"+min);//分钟
				
				// A non-numeric id leaves temp_id at -1, so neither the level boost nor the roster
				// update below applies, while the rwinfo update still runs with the raw id.
				int temp_id = -1;
				try{
					temp_id = Integer.parseInt(id);
				}catch (Exception e) {
					e.printStackTrace();
				}
				String sql2 = "";
				// These seven general ids start at level 3 with experience 800. 800 is exactly the
				// lower bound of level 3 in getLevel, so flushEx starts from a matching level.
				// Other ids keep their stored level and experience.
				if(temp_id == 12 || temp_id == 14 || temp_id == 5 || temp_id == 3 || temp_id == 6 || temp_id == 22 || temp_id==19){
					sql2 = "update rwinfo set info_got='Y',info_date='"+dateStr2+"',info_level='3',info_ex='800' where info_id='"+id+"'";
				}else{
					sql2 = "update rwinfo set info_got='Y',info_date='"+dateStr2+"' where info_id='"+id+"'";
				}
				LogUtil.d("dbutil", "sql2="+sql2);
				sld.execSQL(sql2);
				
				// Only ids 0..23 have roster rows, so soldiers skip the wj_list update. In the
				// seeded data, wj_id equals the general's info_id.
				if(temp_id >=0 && temp_id <= 23){
					String sql3 = "update wj_list set wj_lock='Y',wj_time='"+dateStr+"' where wj_id ='"+id+"'";
					sld.execSQL(sql3);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return result;
	}

	/**
	 * Tells whether the nation that owns city has no stage left at lock '1' or '0' in the player's
	 * column, meaning all its stages are captured. The owner is read first and then used in both
	 * counting queries. If anything fails, both counts stay 0 and the method returns true.
	 */
	public static boolean nationDead(String nation,String city){
		String sql = "";
		String sql1 = "";
		int count = 0;
		int count1 = 0;
		try{
			selectType();
			String deadNation = "";
			String sqlNation = "select gq_nation from gq_info where gq_name='"+city+"'";
			Cursor cur = sld.rawQuery(sqlNation, new String[]{});
			cur.moveToNext();
			deadNation = cur.getString(0);
			LogUtil.e("deadNation==--==", deadNation+"");
			cur.close();
			if(nation.equals("wei")){
				sql = "select gq_name from gq_info where gq_wei_lock ='1' and gq_nation = '"+deadNation+"'";
				sql1 = "select gq_name from gq_info where gq_wei_lock ='0' and gq_nation = '"+deadNation+"'";
				
			}else if(nation.equals("shu")){
				sql = "select gq_name from gq_info where gq_shu_lock ='1' and gq_nation = '"+deadNation+"'";
				sql1 = "select gq_name from gq_info where gq_shu_lock ='0' and gq_nation = '"+deadNation+"'";
			}else if(nation.equals("wu")){
				sql = "select gq_name from gq_info where gq_wu_lock ='1' and gq_nation = '"+deadNation+"'";
				sql1 = "select gq_name from gq_info where gq_wu_lock ='0' and gq_nation = '"+deadNation+"'";
			}
			cur = sld.rawQuery(sql,new String[]{});
			count = cur.getCount();
			LogUtil.e("count==--==", count+"");
			cur.close();
			cur = sld.rawQuery(sql1,new String[]{});
			count1 = cur.getCount();
			LogUtil.e("count1==--==", count1+"");
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		if((count+count1) == 0){
			return true;
		}
		return false;
	}
	
	/**
	 * 判断城池所属国家是否已被全部攻陷，是则返回对应的荣誉值
	 * @param nation
	 * @param city
	 * @return 荣誉值，未全部攻陷时为空串
	 */
	public static String nationDead2(String nation,String city){
		// Runs the same test as nationDead but returns a string instead of a boolean: one of three
		// fixed strings chosen by the owning nation when all its stages are captured, and an empty
		// string otherwise. deadNation is declared outside the try so the choice can be made after
		// closing. If the city lookup fails, it stays empty and no string is chosen.
		String deadNation = "";
		String honour = "";
		String sql = "";
		String sql1 = "";
		int count = 0;
		int count1 = 0;
		try{
			selectType();
			String sqlNation = "select gq_nation from gq_info where gq_name='"+city+"'";
			Cursor cur = sld.rawQuery(sqlNation, new String[]{});
			cur.moveToNext();
			deadNation = cur.getString(0);
			LogUtil.e("deadNation==--==", deadNation+"");
			cur.close();
			if(nation.equals("wei")){
				sql = "select gq_name from gq_info where gq_wei_lock ='1' and gq_nation = '"+deadNation+"'";
				sql1 = "select gq_name from gq_info where gq_wei_lock ='0' and gq_nation = '"+deadNation+"'";

			}else if(nation.equals("shu")){
				sql = "select gq_name from gq_info where gq_shu_lock ='1' and gq_nation = '"+deadNation+"'";
				sql1 = "select gq_name from gq_info where gq_shu_lock ='0' and gq_nation = '"+deadNation+"'";

			}else if(nation.equals("wu")){
				sql = "select gq_name from gq_info where gq_wu_lock ='1' and gq_nation = '"+deadNation+"'";
				sql1 = "select gq_name from gq_info where gq_wu_lock ='0' and gq_nation = '"+deadNation+"'";

			}
			Cursor cur1 = sld.rawQuery(sql,new String[]{});
			count = cur1.getCount();
			LogUtil.e("count==--==", count+"");
			cur1.close();
			Cursor cur2 = sld.rawQuery(sql1,new String[]{});
			count1 = cur2.getCount();
			LogUtil.e("count1==--==", count1+"");
			cur2.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		if((count+count1) == 0){
			if(deadNation.equals("wei")){
				honour = "00001000000";
			}else if(deadNation.equals("shu")){
				honour = "00000100000";
			}else if(deadNation.equals("wu")){
				honour = "00000010000";
			}
		}
		return honour;
	}
	
	
	/**
	 * Tells whether the player's nation has captured every stage of both other nations. It counts
	 * rows at lock '1' and '0' in the player's column for each enemy, putting the first enemy's
	 * counts into count and count1 and adding the second's on top. For example, a wu player with
	 * one wei stage still at '1' gets count 1 and false. An exception resets both counts, so the
	 * result is then true.
	 */
	public static boolean nationKing(String nation){
		String sql = "";
		String sql1 = "";
		int count = 0;
		int count1 = 0;
		try{
			selectType();
			if(nation.equals("wei")){
				sql = "select gq_name from gq_info where gq_wei_lock ='1'  and gq_nation = 'shu'";
				sql1 = "select gq_name from gq_info where gq_wei_lock ='0' and gq_nation = 'shu'";

			}else if(nation.equals("shu")){
				sql = "select gq_name from gq_info where gq_shu_lock ='1'  and gq_nation = 'wei'";
				sql1 = "select gq_name from gq_info where gq_shu_lock ='0'  and gq_nation = 'wei'";

			}else if(nation.equals("wu")){
				sql = "select gq_name from gq_info where gq_wu_lock ='1'  and gq_nation = 'wei'";
				sql1 = "select gq_name from gq_info where gq_wu_lock ='0'  and gq_nation = 'wei'";

			}
			Cursor cur = sld.rawQuery(sql,new String[]{});
			count = cur.getCount();
			cur.close();
			cur = sld.rawQuery(sql1,new String[]{});
			count1 = cur.getCount();
			cur.close();
			
			if(nation.equals("wei")){
				sql = "select gq_name from gq_info where gq_wei_lock ='1'  and gq_nation = 'wu'";
				sql1 = "select gq_name from gq_info where gq_wei_lock ='0'  and gq_nation = 'wu'";
			}else if(nation.equals("shu")){
				sql = "select gq_name from gq_info where gq_shu_lock ='1' and gq_nation = 'wu'";
				sql1 = "select gq_name from gq_info where gq_shu_lock ='0'  and gq_nation = 'wu'";
			}else if(nation.equals("wu")){
				sql = "select gq_name from gq_info where gq_wu_lock ='1'  and gq_nation = 'shu'";
				sql1 = "select gq_name from gq_info where gq_wu_lock ='0'  and gq_nation = 'shu'";
			}
			cur = sld.rawQuery(sql,new String[]{});
			count += cur.getCount();
			cur.close();
			cur = sld.rawQuery(sql1,new String[]{});
			count1 += cur.getCount();
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
			count = 0;
			count1 = 0;
		}finally{
			closeDatabase();
		}
		
		int allCount = count+count1;
		return allCount == 0;
	}
	/**
	 * 根据当前攻城博弈，查找敌方城池国籍
	 * @param city
	 * @return
	 */
	public static String selectEnemyNation(String city){
		// Returns the owning nation of the named stage. For an unknown city, getString on the
		// empty cursor throws and is caught, so the result is an empty string.
		String result = "";
		try{
			selectType();
			String sql = "select gq_nation from gq_info where gq_name='"+city+"'";
			Cursor cur = sld.rawQuery(sql, new String[]{});
			cur.moveToNext();
			result = cur.getString(0);
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return result;
	}
	
	/**
	 * 根据地图名，查找阵型，
	 * @param city
	 * @return
	 */
	public static int selectForm(String city){
		// Returns the formation number from the integer gq_form column of the stage, read with
		// getInt. The result is 0 when the city is unknown or the query fails; some seeded stages
		// also store 0.
		int result = 0;
		try{
			selectType();
			String sql = "select gq_form from gq_info where gq_name='"+city+"'";
			Cursor cur = sld.rawQuery(sql, new String[]{});
			cur.moveToNext();
			result = cur.getInt(0);
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return result;
	}
	
	/**
	 * 每次杀死敌人后重新计算经验，主要用于boss升级
	 * @param id
	 * @param exMap （key为名将ID，value为相应的经验值）
	 * @return 返回key为名将头像名，而值为升级前和升级后的等级
	 */
	public static Map<String,int[]> flushEx(int[] id,Map<Integer,Integer> exMap){
		// Adds experience to generals after a kill and reports level changes. For each id in 0..23
		// it reads the stored experience and head. If exMap has a gain for that id, it computes
		// the old and new levels with getLevel, writes the new level and the matching rank from
		// Constant.JXMap when they differ, then stores the new total capped at 1900. The result
		// maps each general's head to {level before, level after}. Ids outside 0..23 are skipped,
		// and ids without a gain map to {1, 1}.
		StringBuffer head = new StringBuffer();
		Map<String,int[]> map = new HashMap<String, int[]>();
		try{
			selectType();
			for(int i=0;i<id.length;i++){
				// head is reused across iterations, so it is emptied before each id.
				head.delete(0, head.length());
				int ex = 0;
				int perLevel = 1;
				int curLevel = 1;
				if(id[i] >= 0 && id[i] <= 23){
					LogUtil.e("dbutil", "id[i]=="+id[i]);
					LogUtil.i("dbutil", "ex0=="+ex);
					String sql = "select info_ex,info_head from rwinfo where info_id='"+id[i]+"'";
					Cursor cur = sld.rawQuery(sql, new String[]{});
					// An id with no row makes getInt throw. The catch ends the whole loop, and the
					// map keeps only the ids handled so far.
					cur.moveToNext();
					ex = cur.getInt(0);
					head.append(cur.getString(1));
					LogUtil.e("dbutil", "ex1=="+ex);
					cur.close();
	
					// For example, a stored 750 plus a gain of 100 gives 850, so perLevel is 2 and
					// curLevel is 3; level and rank are updated and 850 is stored.
					if(exMap.get(id[i])!=null){
						perLevel = getLevel(ex);
						
						int result =  ex+exMap.get(id[i]);
						LogUtil.e("dbutil", "result=="+result);
						curLevel = getLevel(result);
						LogUtil.i("dbutil", "perLevel=="+perLevel);
						LogUtil.i("dbutil", "curLevel=="+curLevel);
						if(curLevel != perLevel){
							String sql2 = "update rwinfo set info_level='"+curLevel+"' where info_id='"+id[i]+"'";
							sld.execSQL(sql2);
							String sql3 = "update rwinfo set info_rank='"+Constant.JXMap.get(curLevel)+"' where info_id='"+id[i]+"'";
							sld.execSQL(sql3);
						}
						LogUtil.d("dbutil", "result=="+result);
						// The cap applies after the level is computed. getLevel already returns 6
						// for anything from 1900 up, so capping changes only the stored
						// experience.
						if(result > 1900){
							result = 1900;
						}
						String sql1 = "update rwinfo set info_ex='"+result+"' where info_id='"+id[i]+"'";
						sld.execSQL(sql1);
					}
					int[] level = {perLevel,curLevel};
					LogUtil.i("dbutil", "head==="+head.toString());
					map.put(head.toString().trim(), level);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return map;
	}
	
	/**
	 * Maps experience to levels 1..6 with lower bounds 300, 800, 1100, 1400 and 1900. The branches
	 * cover every int, negatives included, with no gap or overlap. For example, 1100 gives 4 and
	 * 1899 gives 5.
	 */
	private static int getLevel(int ex) {
		int level = 1;
		if(ex < 300){
			level = 1;
		}
		else if(ex >= 300 && ex < 800){
			level = 2;
		}
		else if(ex >= 800 && ex < 1100){
			level = 3;
		}
		else if(ex >= 1100 && ex < 1400){
			level = 4;
		}
		else if(ex >= 1400 && ex < 1900){
			level = 5;
		}
		else if(ex >= 1900){
			level = 6;
		}
		return level;
	}
	
	/**
	 * 获取是否得到了该国全部名将
	 * @param nation
	 * @return
	 */
	public static boolean getHonourKing(String nation){
		// True when exactly six roster rows of the nation are unlocked, the number initInsert
		// seeds per nation. count starts at -1, so a failed query returns false.
		int count = -1;
		try{
			selectType();
			String sql = "select wj_name from wj_list where wj_lock='Y' and wj_nation='"+nation+"'";
			Cursor cur = sld.rawQuery(sql,new String[]{});
			count = cur.getCount();
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return count == 6;
	}
	
	//判断该国攻陷的城池数是否达到Constant.SHOP_DIFF
	public static boolean selectDiff(String nation){
		// Counts stages at lock '2' in the player's column, across all owners and difficulties,
		// and tests for equality with Constant.SHOP_DIFF. It is true only at that exact count and
		// false again once more stages are captured. Only the row count is used; the selected
		// difficulty values are ignored.
		String sql = "";
		int diff = 0;
		try{
			selectType();
			if(nation.equals("wei")){
				sql = "select gq_difficulty from gq_info where gq_wei_lock='2'";
			}else if(nation.equals("shu")){
				sql = "select gq_difficulty from gq_info where gq_shu_lock='2'";
			}else if(nation.equals("wu")){
				sql = "select gq_difficulty from gq_info where gq_wu_lock='2'";
			}
			LogUtil.d("dbutil", "sql================================="+sql);
			Cursor cur = sld.rawQuery(sql,new String[]{});
			diff = cur.getCount();
			LogUtil.e("dbutil", "diff=="+diff);
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return diff == Constant.SHOP_DIFF;
	}
	
	//判断该国是否正好攻陷了4座城池
	public static boolean selectBegin(String nation){
		// Makes the same count as selectDiff, compared with exactly 4.
		String sql = "";
		int diff = 0;
		try{
			selectType();
			if(nation.equals("wei")){
				sql = "select gq_difficulty from gq_info where gq_wei_lock='2'";
			}else if(nation.equals("shu")){
				sql = "select gq_difficulty from gq_info where gq_shu_lock='2'";
			}else if(nation.equals("wu")){
				sql = "select gq_difficulty from gq_info where gq_wu_lock='2'";
			}
			LogUtil.d("dbutil", "sql================================="+sql);
			Cursor cur = sld.rawQuery(sql,new String[]{});
			diff = cur.getCount();
			LogUtil.e("dbutil", "diff=="+diff);
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return diff == 4;
	}
	
	//获得该地图完成了多少个城池
	public static int played(String nation){
		// Returns the raw count of stages at lock '2' for the player's nation, the number that
		// selectDiff and selectBegin compare; the result is 0 if the query fails.
		String sql = "";
		int diff = 0;
		try{
			selectType();
			if(nation.equals("wei")){
				sql = "select gq_difficulty from gq_info where gq_wei_lock='2'";
			}else if(nation.equals("shu")){
				sql = "select gq_difficulty from gq_info where gq_shu_lock='2'";
			}else if(nation.equals("wu")){
				sql = "select gq_difficulty from gq_info where gq_wu_lock='2'";
			}
			LogUtil.d("dbutil", "sql================================="+sql);
			Cursor cur = sld.rawQuery(sql,new String[]{});
			diff = cur.getCount();
			LogUtil.e("dbutil", "diff=="+diff);
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return diff;
	}
	
	/**
	 *记录三张地图各攻陷了多少城池 
	 */
	public static Hashtable<String,Integer> cityPlayed(){
		// Counts captured stages in each nation's column and keeps only nations with at least one,
		// so the table has zero to three keys. It returns null rather than an empty table when
		// nothing is captured.
		String sql = "";
		Hashtable<String,Integer> temp = new Hashtable<String, Integer>();
		try{
			selectType();
			int countWei = 0;
			int countShu = 0;
			int countWu = 0;
			sql = "select gq_difficulty from gq_info where gq_wei_lock='2'";
			Cursor cur = sld.rawQuery(sql,new String[]{});
			countWei = cur.getCount();
			cur.close();
			sql = "select gq_difficulty from gq_info where gq_shu_lock='2'";
			cur = sld.rawQuery(sql,new String[]{});
			countShu = cur.getCount();
			cur.close();
			sql = "select gq_difficulty from gq_info where gq_wu_lock='2'";
			cur = sld.rawQuery(sql,new String[]{});
			countWu = cur.getCount();
			cur.close();
			if(countWei > 0){
				temp.put("wei", countWei);
			}
			if(countShu > 0){
				temp.put("shu", countShu);
			}
			if(countWu > 0){
				temp.put("wu", countWu);
			}
		}catch(Exception e){
			e.printStackTrace();
			// On an exception the table is returned as filled so far, possibly empty. The finally
			// block still closes the database before that return takes effect.
			return temp;
		}finally{
			closeDatabase();
		}
		if(temp.get("wei")!=null || temp.get("shu")!=null || temp.get("wu")!=null){
			return temp;
		}
		return null;
	}
	//判断是否购买了资料片
	public static boolean isBuy(){
		// Reads a flag from the app's shared preferences, not from the database. The result is
		// true only when key "BUYwei" in the "buy" file holds the text "buy". Gdx.app is cast to
		// Context, so the running application object must be an Android Context; mode 0 is the
		// private mode.
		SharedPreferences buy = ((Context) Gdx.app).getSharedPreferences("buy", 0);
		String buyWei = buy.getString("BUYwei", null);
		if(buyWei != null && buyWei.equals("buy")){
			return true;
		}
		return false;
	}
}
