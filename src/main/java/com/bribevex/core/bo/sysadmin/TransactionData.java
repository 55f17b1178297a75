/*
 * Records one transaction's id, creator, status, operation, object name, error message and
 * creation date, all as plain strings with no validation or defaults.
 */
package com.bribevex.core.bo.sysadmin;

/**
 * A transaction record, stored in "transactionData".
 */
public class TransactionData {

	private String transactionId;
	private String createdBy;
	/**
	 * Free text; no set of allowed values is enforced here.
	 */
	private String status;
	private String operation;
	private String witsmlObject;
	/**
	 * Null unless set; nothing ties its presence to the value of status.
	 */
	private String errorMsg;
	/**
	 * A string that is never parsed here, so comparisons order by text.
	 */
	private String createdDate;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getWitsmlObject() {
		return witsmlObject;
	}

	public void setWitsmlObject(String witsmlObject) {
		this.witsmlObject = witsmlObject;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
}
