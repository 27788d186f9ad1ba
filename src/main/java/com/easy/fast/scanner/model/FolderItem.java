package com.easy.fast.scanner.model;

/**
 * One document folder of the main list: its name, the date label of its first page, its page
 * count, the file name of its thumbnail page and whether it is selected.
 */
public class FolderItem {
	private String name;
	/**
	 * No setter: the date label is fixed when the item is made.
	 */
	private String time;
	private int pageCount;
	private String thumbnailName;
	private boolean selected;

	public FolderItem(String name, String time, int pageCount, String thumbnailName, boolean selected) {
		this.name = name;
		this.time = time;
		this.pageCount = pageCount;
		this.thumbnailName = thumbnailName;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Changes only through setPageCount; FolderListAdapter shows "1 page" or "n pages" from it.
	 */
	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public String getThumbnailName() {
		return thumbnailName;
	}

	public void setThumbnail(String thumbnailName) {
		this.thumbnailName = thumbnailName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
