package com.bribevex.dao;

import com.bribevex.core.bo.exception.Exceptions;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class ExceptionsDAOImpl implements IExceptionsDAO {
	@Autowired
	MongoTemplate mongoTemplate;

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	/**
	 * Looks up the message for a return code in the "exceptions" collection: the stored code must
	 * equal it as a whole. If several documents match, the first one returned wins. No match gives
	 * "Unknown Error".
	 */
	public String getBaseMsg(short returnValueIn) {
		Query query = new Query();
		String statusmessage = "";
		query.addCriteria(Criteria.where("code").regex(
				"^" + String.valueOf(returnValueIn) + "$", "i"));
		List<Exceptions> exceptionsList = mongoTemplate.find(query,
				Exceptions.class, "exceptions");
		if (exceptionsList.size() == 0 || exceptionsList.isEmpty()) {
			statusmessage = "Unknown Error";
		} else {
			statusmessage = exceptionsList.get(0).getMessage();
		}
		return statusmessage;
	}
}
