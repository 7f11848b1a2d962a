/*
 * Creates storage specs and file ownership policies, either from explicit arguments or, for
 * storage specs, from a JSON object whose storageType attribute picks the implementation. The
 * argument-based builders construct an implementation object and, where permissions are given, add
 * each one to the spec before returning it. The JSON builder dispatches on the type name and then
 * checks the result against the class the caller asked for.
 */
package org.veldavio.datamanager.storage.impl;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.Permission;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.storage.DropboxExternalAccount;
import org.veldavio.datamanager.storage.GSDropboxStorageSpec;
import org.veldavio.datamanager.storage.GSS3StorageSpec;
import org.veldavio.datamanager.storage.GSSingleOwnerFileOwnershipPolicy;
import org.veldavio.datamanager.storage.GSStorageSpec;

public class StorageObjectBuilderImpl {

	public GSSingleOwnerFileOwnershipPolicy buildSingleOwnerFileOwnershipPolicy(SecurityIdentity fileOwner) {
		return new SingleOwnerFileOwnershipPolicyImpl(fileOwner);
	}

	public GSUsersDirectoryFileOwnershipPolicy buildUsersDirectoryFileOwnershipPolicy(String usersDirectoryPath) {
		return new UsersDirectoryFileOwnershipPolicyImpl(usersDirectoryPath);
	}

	public GSS3StorageSpec buildS3StorageSpec(String s3BucketName) {
		return new S3StorageSpecImpl(s3BucketName);

	}

	/**
	 * Identifies the spec by the account's id only; with no permissions passed, the loop adds
	 * nothing and the spec is returned as constructed.
	 */
	public GSDropboxStorageSpec buildDropboxStorageSpec(DropboxExternalAccount account, Permission... permissions) {
		GSDropboxStorageSpecImpl spec = new GSDropboxStorageSpecImpl(account.getId());
		for (Permission permission : permissions) {
			spec.addFilePermission(permission);
		}
		return spec;
	}

	/**
	 * Same as the single-argument S3 builder, but it also records the AWS user name and adds each
	 * given permission in the order passed.
	 */
	public GSS3StorageSpec buildS3StorageSpec(String s3BucketName, String awsExternalAccountUserName,
			Permission... permissions) {
		S3StorageSpecImpl spec = new S3StorageSpecImpl(s3BucketName);
		spec.setAwsUserName(awsExternalAccountUserName);
		for (Permission permission : permissions) {
			spec.addFilePermission(permission);
		}
		return spec;
	}

	/**
	 * Matches storageType by exact, case-sensitive string against four names; any other value
	 * throws before an object is built.
	 */
	public <T extends GSStorageSpec> T buildStorageSpec(JSONObject jsonObject, Class<T> type) {
		String typeName = jsonObject.optString("storageType");
		if (typeName == null) {
			throw new RuntimeException("Could not find attribute named storageType in JSON object");
		}
		T spec = null;
		if (typeName.equals("S3")) {
			spec = (T) new S3StorageSpecImpl(jsonObject);
		} else if (typeName.equals("Dropbox")) {
			spec = (T) new GSDropboxStorageSpecImpl(jsonObject);
		} else if (typeName.equals("GoogleDrive")) {
			spec = (T) new GSGoogleDriveStorageSpecImpl(jsonObject);
		} else if (typeName.equals("Swift")){
			spec = (T) new SwiftStorageSpecImpl(jsonObject);
		} else {
			throw new RuntimeException("Could not build GSStorageSpec object with the specified type name: " + typeName);
		}
		// The casts to T above are unchecked against the requested class, so this check is what
		// rejects a mismatch: storageType "Dropbox" with a type the Dropbox class does not
		// implement throws here instead of returning a wrongly typed object.
		if (type.isAssignableFrom(spec.getClass())) {
			return spec;
		} else {
			throw new RuntimeException("Cannot create object of type " + type.getName());
		}

	}
}
