/*
 * Carries one file record's descriptive fields, creator and status columns, and paging and search
 * values between layers as a plain mutable holder with no logic of its own. Each String field
 * starts as an empty string and each int as zero, so an unset value reads back as "" or 0 rather
 * than null. Accessor names are camelCase while the fields use underscores, so bean-style property
 * names follow the accessors (fileTitle, cntPerPage). Nothing here derives one paging value from
 * another; callers set each of them before reading them back.
 */
package com.welreren.filemanager.vo;

public class FileVO {

	/**
	 * An unset id reads as 0, which cannot be told apart from an explicit 0.
	 */
	private int idx;
	
	/**
	 * Kept on the same object as the file data so one instance carries a role together with the
	 * record.
	 */
	private String userrole = "";
	
	// 사용자 데이터
	private String file_title = "";		// 파일
	private String file_type   = "";		// 파일타입
	private String file_detail ="";		// 파일 설명
	private String original_file_name = "";	// 원래 파일이름
	private String stored_file_name = "";	// 저장된 파일이름
	/**
	 * The size is kept as text, so sorting or arithmetic on it needs parsing first.
	 */
	private String file_size= "";			// 파일사이즈
	
	// DB 데이터
	private String crea_dtm = "";
	/**
	 * These columns are plain strings with no format check; whatever is set is returned unchanged.
	 */
	private String crea_id = "";
	private String del_gb = "";
	private String opn_gb = "";
	private String down_yn = "";
	
	// 페이징 처리 데이터
	private String rownumber = "";
	
    /**
     * Each paging value stays zero until set; for example, total pages is not computed from a row
     * count and page size here.
     */
    private int start = 0;
    private int cntPer_Page = 0;
    private int total_Pages = 0;
    private int last = 0;
	/**
	 * An absent search term reads as an empty string, not null.
	 */
	private String search_Key = "";
	

	public int getIdx() {
		return idx;
	}
	public void setIdx(int idx) {
		this.idx = idx;
	}
	/**
	 * The property name comes from this accessor, so file_title is exposed as fileTitle.
	 */
	public String getFileTitle() {
		return file_title;
	}
	public void setFileTitle(String file_title) {
		this.file_title = file_title;
	}
	public String getFileType() {
		return file_type;
	}
	public void setFileType(String file_type) {
		this.file_type = file_type;
	}
	public String getFileDetail() {
		return file_detail;
	}
	public void setFileDetail(String file_detail) {
		this.file_detail = file_detail;
	}
	public String getOriginalFileName() {
		return original_file_name;
	}
	public void setOriginalFileName(String original_file_name) {
		this.original_file_name = original_file_name;
	}
	public String getStoredFileName() {
		return stored_file_name;
	}
	public void setStoredFileName(String stored_file_name) {
		this.stored_file_name = stored_file_name;
	}
	public String getFileSize() {
		return file_size;
	}
	public void setFileSize(String file_size) {
		this.file_size = file_size;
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
	public String getDelGb() {
		return del_gb;
	}
	public void setDelGb(String del_gb) {
		this.del_gb = del_gb;
	}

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
	public void setLast(int last) {
		this.last = last;
	}
	public int getLast() {
		return this.last;
	}
	public String getSearchKey() {
		return search_Key;
	}
	public void setSearchKey(String search_Key) {
		this.search_Key = search_Key;
	}
	public String getOpnGb() {
		return opn_gb;
	}
	public void setOpnGb(String opn_gb) {
		this.opn_gb = opn_gb;
	}
	public String getUserrole() {
		return userrole;
	}
	public void setUserrole(String userrole) {
		this.userrole = userrole;
	}
	public String getDownYn() {
		return down_yn;
	}
	public void setDownYn(String down_yn) {
		this.down_yn = down_yn;
	}
	/**
	 * Fields print in declaration order, from idx through search_Key, including userrole; a null
	 * passed to a setter prints as "null".
	 */
	@Override
	public String toString() {
		return "FileVO [idx=" + idx + ", userrole=" + userrole + ", file_title=" + file_title + ", file_type="
				+ file_type + ", file_detail=" + file_detail + ", original_file_name=" + original_file_name
				+ ", stored_file_name=" + stored_file_name + ", file_size=" + file_size + ", crea_dtm=" + crea_dtm
				+ ", crea_id=" + crea_id + ", del_gb=" + del_gb + ", opn_gb=" + opn_gb + ", down_yn=" + down_yn
				+ ", rownumber=" + rownumber + ", start=" + start + ", cntPer_Page=" + cntPer_Page + ", total_Pages="
				+ total_Pages + ", last=" + last + ", search_Key=" + search_Key + "]";
	}



}
