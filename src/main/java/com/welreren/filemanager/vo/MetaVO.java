/*
 * Carries one meta entry (its index, its name and a count) together with owner, creator, paging
 * and search values as a mutable holder without logic. String fields start empty and ints at zero,
 * but the multi-term search list starts null. Paging values are only stored and returned; none is
 * computed from another. toString prints every field, so it shows "null" for the list until one is
 * set.
 */
package com.welreren.filemanager.vo;

import java.util.List;

public class MetaVO {

	/**
	 * Stored apart from crea_id, so the owner and the creator are set independently.
	 */
	private String userId = "";
	private int idx;
	private String meta = "";

	// DB 데이터
	private String crea_dtm = "";
	private String crea_id = "";
	/**
	 * The count is held as a String, so it must be parsed before any arithmetic.
	 */
	private String count_meta = "";
	private String userrole = "";
	
	// 페이징 처리 데이터
	
	
	private String rownumber = "";
	
    /**
     * Each stays zero until a caller sets it.
     */
    private int start = 0;
    private int cntPer_Page = 0;
    private int total_Pages = 0;
    private int last = 0;
	private String searchKey = "";
	/**
	 * Unlike the String fields this starts null, so readers must check for null before iterating.
	 */
	private List<String> multiSearch = null;
	
	
	public String getRownumber() {
		return rownumber;
	}

	public void setRownumber(String rownumber) {
		this.rownumber = rownumber;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getCntPerPage() {
		return cntPer_Page;
	}

	public void setCntPerPage(int cntPer_Page) {
		this.cntPer_Page = cntPer_Page;
	}

	public int getTotalPages() {
		return total_Pages;
	}

	public void setTotalPages(int total_Pages) {
		this.total_Pages = total_Pages;
	}

	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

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

	public String getCountMeta() {
		return count_meta;
	}

	public void setCountMeta(String count_meta) {
		this.count_meta = count_meta;
	}
	
	public void setLast(int last) {
		this.last = last;
	}
	public int getLast() {
		return this.last;
	}


	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	/**
	 * The caller's list reference is stored as given, so later changes to that list show through
	 * the getter; the property name is multiSearchKey although the field is multiSearch.
	 */
	public void setMultiSearchKey(List<String> searchKey) {
		this.multiSearch = searchKey;
	}
	public List<String>getMultiSearchKey() {
		return multiSearch;
	}

	public String getUserrole() {
		return userrole;
	}

	public void setUserrole(String userrole) {
		this.userrole = userrole;
	}

	@Override
	public String toString() {
		return "MetaVO [userId=" + userId + ", idx=" + idx + ", meta=" + meta + ", crea_dtm=" + crea_dtm + ", crea_id="
				+ crea_id + ", count_meta=" + count_meta + ", userrole=" + userrole + ", rownumber=" + rownumber
				+ ", start=" + start + ", cntPer_Page=" + cntPer_Page + ", total_Pages=" + total_Pages + ", last="
				+ last + ", searchKey=" + searchKey + ", multiSearch=" + multiSearch + "]";
	}


	

	
	
	
}
