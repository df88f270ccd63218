/*
 * Holds one page of results with paging counters. list starts as an empty ArrayList, so a PageMsg
 * that was never filled still returns a usable empty list.
 */
package com.dk.mp.core.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据。list 不带泛型，调用方自己转换元素类型
 */
public class PageMsg {
	private List list = new ArrayList();
	private long totalPages;
	private long totalCount;
	/**
	 * Both page numbers stay 0 until set.
	 */
	private int nextPage;
	private int currentPage;

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public long getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(long totalPages) {
		this.totalPages = totalPages;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public int getNextPage() {
		return nextPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
