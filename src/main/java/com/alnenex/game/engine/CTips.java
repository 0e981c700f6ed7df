/*
 * Builds a resizable tip box for a scene2d group out of one background image cut into 11 pieces.
 * The constructor passes the image and a list of at least ten corner points to init. init picks a
 * layout by mode and fills three maps, keyed 0 to 10, with each piece's texture slice, size and
 * draw position. setSize stretches chosen pieces to fit a text area, setPos shifts every stored
 * position, and draw paints the pieces in key order before the group's children.
 */
package com.alnenex.game.engine;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 绘制背景,用来显示提示信息
 */
public class CTips extends Group {
	
	//输入整个背景图片的框点(将九宫格的点按照固定顺序依次输入)
	private int mode = TIPS_DOWN;//提示框的位置,0向上,1向下,2向左,3向右
	/**
	 * Texture slice of each piece. draw reads this map, positions and sizes under the same key, so
	 * all three must hold the same keys.
	 */
	private HashMap<Integer,TextureRegion> bgregions = new HashMap<Integer,TextureRegion>();
	/**
	 * Lower-left draw point of each piece. init copies it from the corner points, so the box first
	 * appears where it lies in the source image; setSize and setPos then move these points in
	 * place.
	 */
	private HashMap<Integer,Point> positions = new HashMap<Integer,Point>();
	/**
	 * Drawn width (x) and height (y) of each piece. Each starts equal to its slice size, and
	 * pieces that setSize stretches have their slice scaled when drawn.
	 */
	private HashMap<Integer,Point> sizes = new HashMap<Integer,Point>();
	
	/**
	 * Text area size set by setSize; the change methods stretch pieces so the box encloses at
	 * least this size.
	 */
	private int textwidth = 1;//文字的长度
	private int textheight = 1;//文字所在行的长度
	
	public static final int TIPS_UP = 0;
	public static final int TIPS_DOWN = 1;
	public static final int TIPS_LEFT = 2;
	public static final int TIPS_RIGHT = 3;
	
	public boolean visible = true;
	
	private String[] text = null;
	
	/**
	 * Uses the downward layout.
	 */
	public CTips(String name,TextureRegion background,ArrayList<Point> ds) {
		this(name,background,ds,TIPS_DOWN);
	}
	
	public CTips(String name,TextureRegion background,ArrayList<Point> ds,int mode) {
		super(name);
		
		//动态初始化所有的参数
				
		init(background,ds,mode);
	}
	
	/**
	 * 设置框框的所在的位置(截取下来所有的框框)
	 */
	private void init(TextureRegion background,ArrayList<Point> ds,int mode) {
		// Kept so setSize applies the stretch rules that match how the pieces were cut.
		this.mode = mode;
		switch (mode) {
		case TIPS_DOWN:
			initDown(background,ds);
			break;
		case TIPS_UP:
			initUp(background,ds);
			break;
		case TIPS_LEFT:
			initLeft(background,ds);
			break;
		case TIPS_RIGHT:
			initRight(background,ds);
			break;
		}
	}
	
	private void initRight(TextureRegion background, ArrayList<Point> ds) {
		
	}

	private void initLeft(TextureRegion background, ArrayList<Point> ds) {
		
	}

	/**
	 * 按输入的框点依次截取向上提示框的11块背景区域
	 */
	private void initUp(TextureRegion background, ArrayList<Point> ds) {
		// Pieces 0 to 2 form the bottom strip, between the x of points 0 to 3 and the y of points
		// 0 and 4. Pieces 9, 10 and 3 form the middle band (y of points 4 to 5), left to right.
		// Pieces 8, 7, 6, 5 and 4 form the top band (y of points 5 to 6), with x edges at points
		// 9, 1, 8, 7, 2 and 5.
		try {
			int height = background.getRegionHeight();
			Point p11 = ds.get(0);
			Point p21 = ds.get(1);
			Point p22 = ds.get(4);
			// Points measure y upward, as drawing does, while a TextureRegion counts y down from
			// the top, so the slice starts at height minus its top edge. Example: height 100 and a
			// piece from y 10 to 30 give region y 70 and height 20.
			TextureRegion position = new TextureRegion(background,p11.x,height-p22.y,p21.x-p11.x,p22.y-p11.y);
			bgregions.put(0, position);
			sizes.put(0, new Point(p21.x-p11.x,p22.y-p11.y));
			positions.put(0, new Point(p11.x,p11.y));
			
			p11 = p21;
			p21 = ds.get(2);
			position = new TextureRegion(background,p11.x,height-p22.y,p21.x-p11.x,p22.y-p11.y);
			bgregions.put(1, position);
			sizes.put(1, new Point(p21.x-p11.x,p22.y-p11.y));
			positions.put(1, new Point(p11.x,p11.y));
			
			p11 = p21;
			p21 = ds.get(3);
			position = new TextureRegion(background,p11.x,height-p22.y,p21.x-p11.x,p22.y-p11.y);
			bgregions.put(2, position);
			sizes.put(2, new Point(p21.x-p11.x,p22.y-p11.y));
			positions.put(2, new Point(p11.x,p11.y));
			
			p22 = ds.get(5);
			position = new TextureRegion(background,p11.x,height-p22.y,p22.x-p11.x,p22.y-ds.get(4).y);
			bgregions.put(3, position);
			sizes.put(3, new Point(p22.x-p11.x,p22.y-ds.get(4).y));
			positions.put(3, new Point(p11.x,ds.get(4).y));
			
			p21 = ds.get(6);
			position = new TextureRegion(background,p11.x,height-p21.y,p22.x-p11.x,p21.y-p22.y);
			bgregions.put(4, position);
			sizes.put(4, new Point(p22.x-p11.x,p21.y-p22.y));
			positions.put(4, new Point(p11.x,p22.y));
			
			Point p31 = ds.get(7);
			position = new TextureRegion(background,p31.x,height-p31.y,p11.x-p31.x,p21.y-p22.y);
			bgregions.put(5, position);
			sizes.put(5, new Point(p11.x-p31.x,p21.y-p22.y));
			positions.put(5, new Point(p31.x,p22.y));
			
			Point p32 = ds.get(8);
			position = new TextureRegion(background,p32.x,height-p32.y,p31.x-p32.x,p21.y-p22.y);
			bgregions.put(6, position);
			sizes.put(6, new Point(p31.x-p32.x,p21.y-p22.y));
			positions.put(6, new Point(p32.x,p22.y));
			
			Point p33 = ds.get(1);
			position = new TextureRegion(background,p33.x,height-p32.y,p32.x-p33.x,p21.y-p22.y);
			bgregions.put(7, position);
			sizes.put(7, new Point(p32.x-p33.x,p21.y-p22.y));
			positions.put(7, new Point(p33.x,p22.y));
			
			Point p34 = ds.get(9);
			position = new TextureRegion(background,p34.x,height-p34.y,p33.x-p34.x,p21.y-p22.y);
			bgregions.put(8, position);
			sizes.put(8, new Point(p33.x-p34.x,p21.y-p22.y));
			positions.put(8, new Point(p34.x,p22.y));
			
			Point p41 = ds.get(4);
			position = new TextureRegion(background,p34.x,height-p22.y,p33.x-p34.x,p22.y-p41.y);
			bgregions.put(9, position);
			sizes.put(9, new Point(p33.x-p34.x,p22.y-p41.y));
			positions.put(9, new Point(p34.x,p41.y));
			
			p11 = ds.get(2);
			position = new TextureRegion(background,p33.x,height-p22.y,p11.x-p33.x,p22.y-p41.y);
			bgregions.put(10, position);
			sizes.put(10, new Point(p11.x-p33.x,p22.y-p41.y));
			positions.put(10, new Point(p33.x,p41.y));
		} catch (Exception e) {
			// Any failure while cutting, such as fewer than ten points or a null list, comes out
			// as this one exception without its cause.
			throw new IllegalArgumentException("Initialization error. ");
		}
	}

	/**
	 * 按输入的框点依次截取向下提示框的11块背景区域
	 */
	private void initDown(TextureRegion background, ArrayList<Point> ds) {
		// Pieces 0 to 4 form the bottom strip, and pieces 9, 10 and 5 form the middle band (y of
		// points 6 to 7), left to right. Pieces 8, 7 and 6 form the top band. The left pieces 8
		// and 9 span points 9 to 1 in x, the centre pieces 7 and 10 span points 1 to 4, and the
		// right pieces 5 and 6 start at point 4.
		try {
			int height = background.getRegionHeight();
			Point p11 = ds.get(0);
			Point p21 = ds.get(1);
			Point p22 = ds.get(6);
			TextureRegion position = new TextureRegion(background,p11.x,height-p22.y,p21.x-p11.x,p22.y-p11.y);
			bgregions.put(0, position);
			sizes.put(0, new Point(p21.x-p11.x,p22.y-p11.y));
			positions.put(0, new Point(p11.x,p11.y));
			
			// Each bottom piece starts at the previous point in both x and lower edge, and every
			// one ends at point 6's y.
			for (int i = 2; i <= 5; i++) {
				p11 = p21;
				p21 = ds.get(i);
				position = new TextureRegion(background,p11.x,height-p22.y,p21.x-p11.x,p22.y-p11.y);
				bgregions.put(i-1, position);
				sizes.put(i-1, new Point(p21.x-p11.x,p22.y-p11.y));
				positions.put(i-1, new Point(p11.x,p11.y));
			}
			
			p21 = ds.get(7);
			position = new TextureRegion(background,p11.x,height-p21.y,p22.x-p11.x,p21.y-p22.y);
			bgregions.put(5, position);
			sizes.put(5, new Point(p22.x-p11.x,p21.y-p22.y));
			positions.put(5, new Point(p11.x,p22.y));
			
			p22 = ds.get(8);
			position = new TextureRegion(background,p11.x,height-p22.y,p21.x-p11.x,p22.y-p21.y);
			bgregions.put(6, position);
			sizes.put(6, new Point(p21.x-p11.x,p22.y-p21.y));
			positions.put(6, new Point(p11.x,p21.y));
			
			p11 = ds.get(1);
			position = new TextureRegion(background,p11.x,height-ds.get(8).y,ds.get(4).x-p11.x,ds.get(8).y-p21.y);
			bgregions.put(7, position);
			sizes.put(7, new Point(ds.get(4).x-p11.x,ds.get(8).y-p21.y));
			positions.put(7, new Point(p11.x,p21.y));
			
			p21 = ds.get(9);
			position = new TextureRegion(background,p21.x,height-p21.y,p11.x-p21.x,p21.y-ds.get(7).y);
			bgregions.put(8, position);
			sizes.put(8, new Point(p11.x-p21.x,p21.y-ds.get(7).y));
			positions.put(8, new Point(p21.x,ds.get(7).y));
			
			p22 = ds.get(6);
			position = new TextureRegion(background,p21.x,height-ds.get(7).y,p11.x-p21.x,ds.get(7).y-p22.y);
			bgregions.put(9, position);
			sizes.put(9, new Point(p11.x-p21.x,ds.get(7).y-p22.y));
			positions.put(9, new Point(p21.x,p22.y));
			
			Point p12 = ds.get(7);
			position = new TextureRegion(background,p11.x,height-p12.y,ds.get(4).x-p11.x,p12.y-p22.y);
			bgregions.put(10, position);
			sizes.put(10, new Point(ds.get(4).x-p11.x,p12.y-p22.y));
			positions.put(10, new Point(p11.x,p22.y));
		} catch (Exception e) {
			throw new IllegalArgumentException("Initialization error. ");
		}
	}


	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		try {
			if (visible) {
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				// Walks keys 0 up to the map size, which reaches every piece only because init
				// stores the keys without gaps; an empty map draws nothing.
				int len = bgregions.size();
				for (int i = 0; i < len; i++) {
					TextureRegion item = bgregions.get(i);
					Point pos = positions.get(i);
					Point size = sizes.get(i);
					if (item.getTexture() != null) {
						// Unscaled, unrotated actors take the plain stretched draw. Otherwise each
						// piece is scaled and rotated about the actor's origin, taken relative to
						// that piece's own corner.
						if (scaleX==1&&scaleY==1&&rotation==0) {
							batch.draw(item,pos.x,pos.y,size.x,size.y);
						}else {
							batch.draw(item,pos.x,pos.y,originX,originY,size.x,size.y,scaleX,scaleY,rotation);	
						}
					}
				}
				// Children are drawn after the pieces, so they appear over the background.
				super.draw(batch, parentAlpha);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Data error. ");
		}
	}
	

	/**
	 * 设置显示的文字的长度来确定背景框框的大小
	 * @param w 宽度
	 */
	public void setSize(int w, int h) {
		// Zero is allowed; only negative sizes are rejected. Pieces are laid out relative to each
		// other, so the result holds wherever setPos has moved the box.
		if (w < 0 || h < 0) throw new IllegalArgumentException("Data error. ");		
		textwidth = w;
		textheight = h;
		switch (mode) {
		case TIPS_DOWN:
			changeDown();//在字体改变的时候进行自适应的放大
			break;
		case TIPS_UP:
			changeUp();
			break;
		case TIPS_LEFT:
			changeLeft();
			break;
		case TIPS_RIGHT:
			changeRight();
			break;
		}
	}
	
	private void changeRight() {
		
	}

	private void changeLeft() {
		
	}

	private void changeUp() {
		int aa = sizes.get(6).x;//上边框定长
		// aa becomes the larger of piece 6's width and the text width, so the box is never
		// narrower than piece 6.
		if (aa <= textwidth) {
			aa = textwidth;//字如果超过上边的框框,那么就拉伸
		}
		sizes.get(1).x = aa;
		positions.get(2).x = positions.get(1).x+sizes.get(1).x;
		positions.get(3).x = positions.get(2).x;
		sizes.get(3).y = textheight;
		// Piece 4 sits on top of piece 3, which now spans the text height, so the top band rises
		// with the text.
		positions.get(4).set(positions.get(2).x,positions.get(3).y+sizes.get(3).y);
		positions.get(5).set((int) (positions.get(2).x-((aa-sizes.get(6).x)/2.0)),positions.get(4).y);
		// Piece 5 gets half the extra width. Example: piece 6 width 20 and text width 51 give an
		// extra 31, so piece 5 is (int)15.5 = 15 wide and piece 7 is 51-15-20 = 16 wide.
		sizes.get(5).x = (int)((aa-sizes.get(6).x)/2.0);
		positions.get(6).set(positions.get(5).x-sizes.get(6).x, positions.get(4).y);
		positions.get(7).set(positions.get(1).x, positions.get(4).y);
		// Piece 7 takes the rest of aa after pieces 5 and 6.
		sizes.get(7).x = aa-sizes.get(5).x-sizes.get(6).x;
		positions.get(8).y = positions.get(4).y;
		sizes.get(9).y = textheight;
		sizes.get(10).set(textwidth, textheight);
	}

	private void changeDown() {
		int aa = sizes.get(2).x;//上边框定长
		// Text no wider than piece 2 collapses the side fillers 1 and 3 to zero width, and wider
		// text splits the surplus between them. Example: piece 2 width 20 and text width 55 leave
		// 35, giving piece 1 a width of 17 and piece 3 a width of 18.
		if (textwidth <= aa) {
			sizes.get(1).x = 0;
			// Positions chain left to right, each piece starting at the previous piece's x plus
			// its width.
			positions.get(1).x = positions.get(0).x+sizes.get(0).x;
			positions.get(2).x = positions.get(1).x+sizes.get(1).x;
			sizes.get(3).x = 0;
			positions.get(3).x = positions.get(2).x+sizes.get(2).x;
			positions.get(4).x = positions.get(3).x+sizes.get(3).x;
		}else {
			sizes.get(1).x = (int)(((textwidth-aa)/2));
			positions.get(1).x = positions.get(0).x+sizes.get(0).x;
			positions.get(2).x = positions.get(1).x+sizes.get(1).x;
			sizes.get(3).x = textwidth-aa-sizes.get(1).x;
			positions.get(3).x = positions.get(2).x+sizes.get(2).x;
			positions.get(4).x = positions.get(3).x+sizes.get(3).x;
		}
		sizes.get(5).y = textheight;
		positions.get(5).x = positions.get(4).x;
		positions.get(6).set(positions.get(4).x, positions.get(5).y+sizes.get(5).y);
		// The top centre piece spans pieces 1 to 3, matching the bottom strip. Its x, like piece
		// 10's, stays at point 1's x, which equals piece 1's x in both branches.
		sizes.get(7).x = sizes.get(1).x+sizes.get(2).x+sizes.get(3).x;
		positions.get(7).y = positions.get(6).y;
		positions.get(8).y = positions.get(7).y;
		sizes.get(9).y = sizes.get(5).y;
		sizes.get(10).set(sizes.get(7).x,sizes.get(9).y);
	}
	

	/**
	 * The hit and touch overrides pass straight to Group and add no behaviour.
	 */
	@Override
	public Actor hit(float x, float y) {
		return super.hit(x, y);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		return super.touchDown(x, y, pointer);
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		return super.touchDragged(x, y, pointer);
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		return super.touchUp(x, y, pointer);
	}
	

	/**
	 * 改变坐标点
	 */
	public void setPos(float x,float y) {
		// The pieces move by the change of position. The float offsets are truncated to int by
		// the compound assignment.
		changePosition(x - this.x, y - this.y);
		// Assigned only after the offset above is taken from the old x and y. Setting them first
		// would make the offset zero and leave the pieces in place.
		this.x = x;
		this.y = y;
	}
	
	private void changePosition(float x, float y) {
		// Moves every piece's point in place by the offset. Sizes and slices are untouched, so the
		// shape set by setSize is kept.
		int len = positions.size();
		for (int i = 0; i < len; i++) {
			Point p = positions.get(i);
			p.x += x;
			p.y += y;
		}
	}

	/**
	 * Sets only this class's flag, which draw checks before painting the pieces and the children.
	 */
	public void setVisible(boolean v) {
		visible = v;
	}
	

}
