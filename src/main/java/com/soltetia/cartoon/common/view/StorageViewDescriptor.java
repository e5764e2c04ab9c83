/*
 * Holds the storage picker's state: the current path, the subfolder names to list and the mode
 * that StorageView hands to its adapter. Setting a non-blank path that contains "/" lists that
 * path's subdirectories and resets the mode to 0; any other path keeps the folder list already
 * stored.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

/**  
 * @Prot: com.soltetia.cartoon.common.view
 * @Description: (漫画存储地址选择属性汇总类)
 * 
 */
public class StorageViewDescriptor implements BaseDescriptor {

	private int mode = 0;
	private String path;
	private ArrayList<String> folders;

	public String getPath() {
		return path;
	}

	public ArrayList<String> getFolders() {
		return folders;
	}

	public int getMode() {
		return mode;
	}

	public void setPath(String path) {
		this.path = path;
		if (!StringUtils.isBlank(path) && path.contains("/")) {
			setMode(0);
			folders = FileUtil.listSubDirectories(path);
		}
	}

	public void setFolders(ArrayList<String> folders) {
		this.folders = folders;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

}
