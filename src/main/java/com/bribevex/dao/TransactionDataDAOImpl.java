/*
 * Persists, searches and deletes TransactionData documents in MongoDB through a MongoTemplate, and
 * creates or drops their collection. The template arrives by field autowiring or through
 * setMongoTemplate, and the methods use it without checks, so one of the two must happen before
 * any other call.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.sysadmin.TransactionData;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class TransactionDataDAOImpl {
	
	@Autowired
	MongoTemplate mongoTemplate;
	
	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	/**
	 * Uses insert rather than save, so a document whose id already exists is not overwritten.
	 */
	public void insertTransactionData(TransactionData transactionData) {
		mongoTemplate.insert(transactionData);
	}
	
	public List<TransactionData> getTransactionData(TransactionData transactionSearchData) {
		Query query = new Query();
		
		// Each non-null, non-empty field adds an exact-match filter on the same top-level field of
		// the stored TransactionData. Filters are ANDed, so an all-empty search returns every
		// document. A null argument throws before any query runs.
		if(transactionSearchData.getCreatedBy()!=null && !"".equals(transactionSearchData.getCreatedBy())){
			query.addCriteria(Criteria.where("createdBy").is(transactionSearchData.getCreatedBy()));
		}
		if(transactionSearchData.getStatus()!=null && !"".equals(transactionSearchData.getStatus())){
			query.addCriteria(Criteria.where("status").is(transactionSearchData.getStatus()));
		}
		if(transactionSearchData.getOperation()!=null && !"".equals(transactionSearchData.getOperation())){
			query.addCriteria(Criteria.where("operation").is(transactionSearchData.getOperation()));
		}
		if(transactionSearchData.getWitsmlObject()!=null && !"".equals(transactionSearchData.getWitsmlObject())){
			query.addCriteria(Criteria.where("witsmlObject").is(transactionSearchData.getWitsmlObject()));
		}
		if(transactionSearchData.getErrorMsg()!=null && !"".equals(transactionSearchData.getErrorMsg())){
			query.addCriteria(Criteria.where("errorMsg").is(transactionSearchData.getErrorMsg()));
		}
		if(transactionSearchData.getCreatedDate()!=null && !"".equals(transactionSearchData.getCreatedDate())){
			// Equality only: a search returns entries whose createdDate is exactly this value,
			// never a range around it.
			query.addCriteria(Criteria.where("createdDate").is(transactionSearchData.getCreatedDate()));
		}
		List<TransactionData> transactionList = mongoTemplate.find(query, TransactionData.class);
		return transactionList;
	}
	
	/**
	 * A null argument removes nothing. Every document with an equal transactionId is removed, not
	 * just the first; a null transactionId builds a match on null, which MongoDB meets with
	 * documents whose transactionId is null or absent.
	 */
	public void deleteTransactionData(TransactionData transactionData){
		   
		   if(transactionData != null){
			    Query query = new Query();
		    	String transactionId = transactionData.getTransactionId();
				query.addCriteria(Criteria.where("transactionId").is(transactionId));
				mongoTemplate.remove(query, TransactionData.class);
			}
	}
	
	/**
	 * Checks first, so repeated calls leave an existing collection and its data alone.
	 */
	public void createCollection(){
		if(!mongoTemplate.collectionExists(TransactionData.class)){
			mongoTemplate.createCollection(TransactionData.class);
		}
	}
	
	/**
	 * Drops the collection and all its documents; with no collection present it does nothing.
	 */
	public void dropCollection(){
		if(mongoTemplate.collectionExists(TransactionData.class)){
			mongoTemplate.dropCollection(TransactionData.class);
		}
	}
}
