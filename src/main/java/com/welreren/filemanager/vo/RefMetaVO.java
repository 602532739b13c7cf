/*
 * Holds a meta entry's index and name with from and to indexes and a reference value, which are
 * Strings here rather than the ints MetaRefVO uses, so values moved between them need conversion.
 */
package com.welreren.filemanager.vo;

public class RefMetaVO {

	private int idx;
	private String meta = "";
	private String from_idx = "";
	private String to_idx = "";
	private String meta_ref = "";
	
	
	public int getIdx() {
		return idx;
	}
	public void setIdx(int idx) {
		this.idx = idx;
	}
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public String getFromIdx() {
		return from_idx;
	}
	public void setFromIdx(String from_idx) {
		this.from_idx = from_idx;
	}
	public String getToIdx() {
		return to_idx;
	}
	public void setToIdx(String to_idx) {
		this.to_idx = to_idx;
	}
	public String getMetaRef() {
		return meta_ref;
	}
	public void setMetaRef(String meta_ref) {
		this.meta_ref = meta_ref;
	}
	
	
}
