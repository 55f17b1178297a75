/*
 * Holds one subscription: the receiving host's name, port and process, delivery settings as
 * strings, five query containers for wells, wellbores, logs, mud logs and trajectories, and
 * creation and update dates. The subscriptionId field carries Spring Data's @Id, so it is the key
 * the mapping layer uses to find and replace this record. All other fields are mapped as ordinary
 * properties.
 */
package com.bribevex.core.bo.subscribe;

import com.bribevex.core.bo.log.Logs;
import com.bribevex.core.bo.mudlog.MudLogs;
import com.bribevex.core.bo.trajectory.Trajectorys;
import com.bribevex.core.bo.well.Wells;
import com.bribevex.core.bo.wellbore.WellBores;

import org.springframework.data.annotation.Id;

/**
 * A subscription, stored in "subscriptionData"; its id is the document id.
 */
public class SubscriptionData {

	/**
	 * Under Spring Data's default rule, an entity saved with a null id is treated as new. Set this
	 * field to change an existing subscription rather than add another one.
	 */
	@Id
	private String subscriptionId;
	private String hostName;
	/**
	 * The port is held as text; converting it to a number and checking its range is left to
	 * callers.
	 */
	private String hostPort;
	private String hostProcess;
	/**
	 * A string rather than a boolean, so callers compare text; nothing restricts it to two values.
	 */
	private String encryptRequired;
	private String idPub;
	/**
	 * retryCount and updateInterval are text with no unit, range or non-negative check.
	 */
	private String retryCount;
	private String updateInterval;
	/**
	 * Each query container may stay null; nothing here requires at least one of them to be set.
	 */
	private Wells wells;
	private WellBores wellBores;
	private Logs logs;
	private MudLogs mudLogs;
	private Trajectorys trajectorys;
	/**
	 * Both dates are plain strings and are never parsed here, so sorting or comparing them orders
	 * by text, not by time.
	 */
	private String createdDate;
	private String updatedDate;

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getHostPort() {
		return hostPort;
	}

	public void setHostPort(String hostPort) {
		this.hostPort = hostPort;
	}

	public String getHostProcess() {
		return hostProcess;
	}

	public void setHostProcess(String hostProcess) {
		this.hostProcess = hostProcess;
	}

	public String getEncryptRequired() {
		return encryptRequired;
	}

	public void setEncryptRequired(String encryptRequired) {
		this.encryptRequired = encryptRequired;
	}

	public String getIdPub() {
		return idPub;
	}

	public void setIdPub(String idPub) {
		this.idPub = idPub;
	}

	public String getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(String retryCount) {
		this.retryCount = retryCount;
	}

	public String getUpdateInterval() {
		return updateInterval;
	}

	public void setUpdateInterval(String updateInterval) {
		this.updateInterval = updateInterval;
	}

	public Wells getWells() {
		return wells;
	}

	public void setWells(Wells wells) {
		this.wells = wells;
	}

	public WellBores getWellBores() {
		return wellBores;
	}

	public void setWellBores(WellBores wellBores) {
		this.wellBores = wellBores;
	}

	public Logs getLogs() {
		return logs;
	}

	public void setLogs(Logs logs) {
		this.logs = logs;
	}

	public MudLogs getMudLogs() {
		return mudLogs;
	}

	public void setMudLogs(MudLogs mudLogs) {
		this.mudLogs = mudLogs;
	}

	public Trajectorys getTrajectorys() {
		return trajectorys;
	}

	public void setTrajectorys(Trajectorys trajectorys) {
		this.trajectorys = trajectorys;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
}
