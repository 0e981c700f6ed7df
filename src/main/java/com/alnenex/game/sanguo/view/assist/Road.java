/*
 * Builds a path of points from a target through a set of tile-aligned points. findRoad chains each
 * next point as one lying exactly one tile away, horizontally or vertically, from the previous
 * point, and removes every matched point from the caller's list. childrenPoints then expands each
 * step of the chain into evenly spaced intermediate points. The loopTemp flag makes a chain's
 * search first look for a point equal to the one searched from.
 */
package com.alnenex.game.sanguo.view.assist;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻找不同的点
 */

public class Road {
	float sx;
	float sy;
	/**
	 * Stays true until findPoint finds a point equal to the one it was asked about; findRoad
	 * resets it before each new chain.
	 */
	boolean loopTemp = true;
	int tileH, tileW;

	public Road(float width, float height) {
		this.tileH = (int) height;
		this.tileW = (int) width;
	}

	public List<Point> findRoad(List<Point> points, Point target) {
		// 得到目标点
		this.sx = target.x;
		this.sy = target.y;

		// 获取要访问的点的个数
		List<Point> temp = new ArrayList<Point>();
		int length = points.size();
		// 得到当前点的临近点也就是直线点,重点在findPoint的循环机制
		for (int i = 0; i < length; i++) {
			if (i > 0) {
				int size = temp.size();
				temp.add(findPoint(temp.get(size - 1).x, temp.get(size - 1).y,
						points));
			} else {
				loopTemp = true;
				temp.add(findPoint(this.sx, this.sy, points));
			}
			// A null from findPoint means no neighbour remains, so the chain ends and the null is
			// not kept.
			if (temp.get(temp.size() - 1) == null) {
				temp.remove(temp.size() - 1);
				break;
			}
		}
		return childrenPoints(temp);
	}

	// 获取中间点
	private List<Point> childrenPoints(List<Point> temp) {
		List<Point> _list = new ArrayList<Point>();
		int length = temp.size();
		// 将当前点添加进去
		_list.add(new Point((int) this.sx, (int) this.sy));
		for (int i = 0; i < length - 1; i++) {
			float cx = temp.get(i).x;
			float cy = temp.get(i).y;
			float nx = temp.get(i + 1).x;
			float ny = temp.get(i + 1).y;
			// 水平方向
			float widN = nx - cx;
			float heiN = ny - cy;
			// 如果x方向不一样
			if (widN != 0) {
				// 先获得拆分成w个点后的每个点之间的平均差距
				int unit = (int) (widN / this.tileW);
				// 获得每个点
				for (int j = 0; j < tileW; j++) {
					Point p = new Point();
					p.x = temp.get(i).x + (j + 1) * unit;
					p.y = temp.get(i).y;
					_list.add(p);
				}
			}
			// 垂直方向
			if (heiN != 0) {
				int unit = (int) (heiN / this.tileH);
				for (int j = 0; j < tileH; j++) {
					Point p = new Point();
					p.x = temp.get(i).x;
					p.y = temp.get(i).y + (j + 1) * unit;
					_list.add(p);
				}
			}
		}
		return _list;
	}

	private Point findPoint(float x, float y, List<Point> points) {
		Point _point = null;
		// 如果是第一次循环，需要找到完全重和点
		if (loopTemp) {
			for (int i = 0; i < points.size(); i++) {
				float px = points.get(i).x;
				float py = points.get(i).y;
				float disx = Math.abs(x - px);
				float disy = Math.abs(y - py);
				if (x == px && y == py) {
					_point = points.get(i);
					points.remove(i);
					loopTemp = false;
					return _point;
				}

			}
		}
		// 存放得到的最接近的参考点
		for (int i = 0; i < points.size(); i++) {
			// 判断当前所有点哪些点离当前点最近，水平或者垂直
			{
				float px = points.get(i).x;
				float py = points.get(i).y;
				float disx = Math.abs(x - px);
				float disy = Math.abs(y - py);
				// 由于是找到的是9宫格，所以只需要相差x,y相差各一个单位即可
				if ((disx == tileW && disy == 0) || (disx == 0 && disy == tileH)) {
					_point = points.get(i);
					points.remove(i);
					return _point;
				}
			}
		}
		return _point;
	}
}
