/*
 * Holds one reference between two meta entries, each given by a name and an int index, plus a
 * reference value and creator columns. It has only accessors and a toString; Strings start empty
 * and ints at zero.
 */
package com.welreren.filemanager.vo;

public class MetaRefVO {

	private String userrole = "";
	/**
	 * Apart from userrole, the fields have no access modifier, so classes in this package can read
	 * and write them without the accessors.
	 */
	String from_meta = "";
	int from_idx;

	String to_meta = "";
	int to_idx;
	
	
	/**
	 * Defaults to 0 until set.
	 */
	int meta_ref; // 메타 레퍼런스

	// DB 데이터
	String crea_dtm = "";
	String crea_id = "";
	
	
	public int getFromIdx() {
		return from_idx;
	}
	public void setFromIdx(int from_idx) {
		this.from_idx = from_idx;
	}
	public int getToIdx() {
		return to_idx;
	}
	public void setToIdx(int to_idx) {
		this.to_idx = to_idx;
	}
	public int getMetaRef() {
		return meta_ref;
	}
	public void setMetaRef(int meta_ref) {
		this.meta_ref = meta_ref;
	}
	public String getCreaDtm() {
		return crea_dtm;
	}
	public void setCreaDtm(String crea_dtm) {
		this.crea_dtm = crea_dtm;
	}
	public String getCreaId() {
		return crea_id;
	}
	public void setCreaId(String crea_id) {
		this.crea_id = crea_id;
	}
	public String getFromMeta() {
		return from_meta;
	}
	public void setFromMeta(String from_meta) {
		this.from_meta = from_meta;
	}
	public String getToMeta() {
		return to_meta;
	}
	public void setToMeta(String to_meta) {
		this.to_meta = to_meta;
	}
	public String getUserrole() {
		return userrole;
	}
	public void setUserrole(String userrole) {
		this.userrole = userrole;
	}
	/**
	 * Prints every field in declaration order, userrole first.
	 */
	@Override
	public String toString() {
		return "MetaRefVO [userrole=" + userrole + ", from_meta=" + from_meta + ", from_idx=" + from_idx + ", to_meta="
				+ to_meta + ", to_idx=" + to_idx + ", meta_ref=" + meta_ref + ", crea_dtm=" + crea_dtm + ", crea_id="
				+ crea_id + "]";
	}

	
}
