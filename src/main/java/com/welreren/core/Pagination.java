/*
 * Derives paging values for a list view and renders them as an HTML strip of page links. Callers
 * set rows per page (count_per_list), links per block (count_per_page), the current page and the
 * total row count. The getters then derive the page count, the visible block of page numbers, the
 * previous and next block targets and a 1-based row range. Several getters store their result in a
 * field on each call, so those fields hold only the latest computed value.
 */
package com.welreren.core;

public class Pagination {
	String function_name;
	int current_page_no = 1;
	int count_per_page = 5;
	int count_per_list = 10;
	int total_page_count;
	int total_list_count;
	String pagination = "";
	int viewFirstPage = 1;
	int viewLastPage = 1;
	int prePerPage=1;
	int nextPerPage=1;
	
		public String getFunction_name() {
			return function_name;
		}
	
		public void setFunction_name(String function_name) {
			this.function_name = function_name;
		}
	
		public int getCurrent_page_no() {
			return current_page_no;
		}
	
		public void setCurrent_page_no(int current_page_no) {
			this.current_page_no = current_page_no;
		}
	
		public int getCount_per_page() {
			return count_per_page;
		}
	
		public void setCount_per_page(int count_per_page) {
			this.count_per_page = count_per_page;
		}
	
		public int getCount_per_list() {
			return count_per_list;
		}
	
		public void setCount_per_list(int count_per_list) {
			this.count_per_list = count_per_list;
		}
	
		/**
		 * Ceiling division: 23 rows at 10 per list gives 2 with remainder 3, so 3 pages.
		 * count_per_list must be non-zero.
		 */
		public int getTotal_page_count() {
			 this.total_page_count = total_list_count / count_per_list;
			if (total_list_count % count_per_list > 0){
				this.total_page_count++;
			 }
			return total_page_count;
		}
	
		public void setTotal_page_count(int tatal_page_count) {
			this.total_page_count = tatal_page_count;
		}
	
		public int getTotal_list_count() {
			return total_list_count;
		}
	
		/**
		 * Also recomputes total_page_count with the count_per_list in effect now, so set
		 * count_per_list first if it should shape the page count.
		 */
		public void setTotal_list_count(int total_list_count) {
			this.total_list_count = total_list_count;
			 this.total_page_count = total_list_count / count_per_list;
			if (total_list_count % count_per_list > 0){
				this.total_page_count++;
			 }
		}

	
		/**
		 * Start of the block holding the current page: with 5 links per block, page 7 gives 7/5=1,
		 * then 1*5+1=6. Page 0 gives 1.
		 */
		public int getViewFirstPage() {
			this.viewFirstPage = (((current_page_no/count_per_page)*count_per_page)+1); 
			return viewFirstPage;
		}

	
		/**
		 * Capped by the stored total_page_count: with first 6, block 5 and 8 pages, 10 is cut to
		 * 8.
		 */
		public int getViewLastPage() {
			this.viewLastPage = this.getViewFirstPage() + count_per_page - 1;
			if(this.viewLastPage > this.total_page_count)
				this.viewLastPage = this.total_page_count;
			return viewLastPage;
		}



		/**
		 * Target of the [<] link: first 11 with block 5 gives 6, and on the first block it falls
		 * back to 1.
		 */
		public int getPrePerPage()
		{
			this.prePerPage = 0;
			if((this.getViewFirstPage() - count_per_page) > 0)
			{
				this.prePerPage =this.getViewFirstPage() - count_per_page; 
			}
			else
			{
				this.prePerPage = 1;
			}
			return prePerPage;
		}
		
		/**
		 * Target of the [>] link: first 1, block 5 and 23 pages gives 6. Once the next block start
		 * would reach the last page, it jumps to total_page_count.
		 */
		public int getNextPerPage()
		{
			this.nextPerPage = 0;
			if((this.getViewFirstPage() + count_per_page) < this.total_page_count)
			{
				this.nextPerPage =this.getViewFirstPage() + count_per_page; 
			}
			else
			{
				this.nextPerPage = this.total_page_count;
			}
			return nextPerPage;
		}	
	
		/**
		 * Each link calls the JavaScript function named by function_name. Numbered links run from
		 * the block start to the block end, and the current page gets class onpage. With 0 pages
		 * the end is 0, below the start, so no numbered link is written.
		 */
		public String getPagination() {
			String pagination="";
			pagination +="<div class='pagination'>";
			pagination += "<a href='javascript:"+function_name+"(\"1\");' class=\"direction_left01\">[<<]</a>";
			pagination += "<a href='javascript:"+function_name+"("+this.getPrePerPage()+");' class=\"direction_left01\">[<]</a>";
			for(int a=this.getViewFirstPage(); a<=this.getViewLastPage(); a++){
				if(a==current_page_no)
					pagination += "<a href='javascript:"+function_name+"(\""+a+"\");' class='onpage'>["+a+"]</a>";
				else
					pagination +="<a href='javascript:"+function_name+"(\""+a+"\");'>["+a+"]</a>";
			}
			pagination += "<a href='javascript:"+function_name+"("+this.getNextPerPage()+");' class=\"direction_right01\">[>]</a>";
			pagination += "<a href='javascript:"+function_name+"("+total_page_count+");' class=\"direction_right01\">[>>]</a>";
			pagination +="</div>";
			return pagination;
		}


		/**
		 * Rows treat current_page_no as zero-based: page 0 at 10 per list gives rows 1 to 10, and
		 * page 2 gives 21 to 30. getLast is the inclusive end.
		 */
		public int getStart() {
			return current_page_no*count_per_list+1;
		}

		public int getLast() {
			return current_page_no*count_per_list+count_per_list;
		}

		/**
		 * True only when pages exist past the visible block. It is false when the block ends on
		 * the last page or when there are no rows.
		 */
		public boolean getLastChk() {
			int total_cnt = (int) Math.ceil((double) total_list_count/count_per_list);
			
			if ( this.getViewLastPage() == total_cnt || total_cnt == 0 )
			{
				return false;
			}
			else
			{
				return true;
			}
		}	
	
	

		@Override
		public String toString() {
			return "Pagination [\nfunction_name=" + function_name + "\n, current_page_no=" + current_page_no
					+ "\n, total_page_count=" + this.total_page_count + "\n, pageStartNum=" + this.getViewFirstPage()
					+ "\n, pageLastNum=" + this.getViewLastPage() + "\n, total_page_count=" + total_page_count + "\n, total_list_count=" + total_list_count
					+ "\n, count_per_page=" + count_per_page + "\n, count_per_list=" + count_per_list
					+ "\n, pagination=" + this.getPagination() + "\n, from=" + this.getStart() + "\n, to=" + this.getLast() + "\n]";
		}
		
		
}
