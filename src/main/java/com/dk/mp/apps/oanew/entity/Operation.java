/*
 * Plain holder for one next-step node. HttpUtil.getOperations fills nodeId, nodeName and choose
 * from the data entries, using "" for missing fields, and OperationAdapter shows nodeName.
 */
package com.dk.mp.apps.oanew.entity;

/**
 * 下一步可走的环节
 */
public class Operation {
	private String nodeId;
	private String nodeName;
	private String choose;

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getChoose() {
		return choose;
	}

	public void setChoose(String choose) {
		this.choose = choose;
	}
}
