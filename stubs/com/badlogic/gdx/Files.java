// Stand-in for libgdx 0.9 com.badlogic.gdx.Files: handles on the app's files (internal = its assets).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	public enum FileType {
		Internal
	}

	FileHandle getFileHandle(String path, FileType type);

	FileHandle internal(String path);
}
