/*
 * Maps a short return code to its message text.
 */
package com.bribevex.dao;

public interface IExceptionsDAO {
	public String getBaseMsg(short returnValueIn);
}
