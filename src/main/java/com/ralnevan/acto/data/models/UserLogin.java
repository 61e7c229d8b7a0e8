/*
 * Gson body carrying login credentials, names and tokens; it has no getters, so its fields are
 * read only by serialization, where @SerializedName gives the snake_case keys and username and
 * password go out under their own names.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class UserLogin {

	@SerializedName("domain_id")
	String domainId;
	String username;

	@SerializedName("first_name")
	String firstName;

	@SerializedName("last_name")
	String lastName;

	String password;

	@SerializedName("role_token")
	String roleToken;


	@SerializedName("create_token")
	String createToken;

	/**
	 * Shortest form: only domain, username and password are set, and the token and name fields
	 * stay null.
	 */
	public UserLogin(String domainId, String username, String password) {
		this.domainId = domainId;
		this.username = username;
		this.password = password;
	}

	public UserLogin(String username, String password, String roleToken, String domainId, String createToken) {
		this.roleToken = roleToken;
		this.password = password;
		this.username = username;
		this.domainId = domainId;
		this.createToken = createToken;
	}

	public UserLogin(String username, String password, String roleToken, String domainId, String createToken, String firstName, String lastName) {
		this.roleToken = roleToken;
		this.password = password;
		this.username = username;
		this.domainId = domainId;
		this.createToken = createToken;
		this.firstName = firstName;
		this.lastName = lastName;
	}
}
