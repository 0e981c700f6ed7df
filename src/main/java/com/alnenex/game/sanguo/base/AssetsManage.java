/*
 * Registers named asset paths with frame counts, then turns each registered entry into a list of
 * pixmaps stored under the same name. Callers add or drop entries with setValues and removeValues,
 * then call loadAssets, which walks the registered paths and puts each result of the inherited
 * loadPixmap into assetsMap. The constructor is private, so the single instance built lazily by
 * getAssetsManager is shared by all callers.
 */
package com.alnenex.game.sanguo.base;

import com.badlogic.gdx.graphics.Pixmap;
import com.alnenex.game.engine.CAssetsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AssetsManage extends CAssetsManage {
	private static AssetsManage assetsManage;
	private HashMap<String , String > assets = new HashMap<String , String>();
	private HashMap<String , Integer> assetsCount = new HashMap<String , Integer>();
	public HashMap<String , ArrayList<Pixmap>> assetsMap = new HashMap<String, ArrayList<Pixmap>>();
	private final int[][] picCount  =  {{3,1},{3,1}};
	private AssetsManage(){
		
	}
	public static AssetsManage getAssetsManager(){
		// The instance is created on first request and reused for every later call.
		if(assetsManage == null){
			assetsManage = new AssetsManage();
		}
		
		return assetsManage;
	}
	
	/**
	 * Path and count are stored under the same key so that loadAssets can find the count for each
	 * path; calling again with an existing key overwrites both.
	 */
	public void setValues(String key , String value , int count){
		this.assets.put(key , value);
		this.assetsCount.put(key, count);
	}
	
	public void removeValues(String key){
		this.assets.remove(key);
		this.assetsCount.remove(key);
		
	}

	
	
	public HashMap<String, String> getAssets() {
		return assets;
	}
	private void loadPixmaps(String name, String path, int count) {
		this.assetsMap.put(name, loadPixmap(name, path, count));
		
		
	}
	
	public void loadAssets(){
		Iterator<Map.Entry<String, String>> iter = assets.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			
			String key = entry.getKey().toString();
			String val = entry.getValue().toString();
			// The count is read from assetsCount by the same key and unboxed to int, so every path
			// in assets needs a matching count entry.
			this.loadPixmaps(key, val, this.assetsCount.get(key));
		}
			
		
	}
	
	
	
	
}
