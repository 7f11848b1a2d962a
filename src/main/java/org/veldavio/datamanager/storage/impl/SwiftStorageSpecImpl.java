/*
 * Holds the settings for a Swift storage target: container, user name, tenant, endpoint, region
 * and password. A spec is filled either through the six-argument constructor or from JSON through
 * the base class. setAttributeMap and getAttributeMap move the values to and from a flat string
 * map keyed by the attribute constants, whose spellings (such as "OsTenant" and "Endpoint") must
 * match between writer and reader.
 */
package org.veldavio.datamanager.storage.impl;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.storage.GSSwiftStorageSpec;

public class SwiftStorageSpecImpl extends AbstractStorageSpec implements GSSwiftStorageSpec{
	static final String CONTAINER_NAME_ATTRIBUTE = "container";
	static final String OS_USER_ATTRIBUTE = "osUserName";
	static final String OS_TENANT_ATTRIBUTE = "OsTenant";
	static final String ENDPOINT = "Endpoint";
	static final String OS_PASSWORD = "osPassword";
	static final String OS_REGION = "osRegion";
	
	String osUserName;
	String containerName;
	String endpoint;
	String TenantName;
	String osPassword;
	String osRegion;
	
	public void setOSUserName(String userName) {
		this.osUserName =userName;
	}
	
	
	/**
	 * Parameters arrive in the order container, user, tenant, endpoint, region, password, which
	 * differs from the field order, so callers must follow this signature rather than the field
	 * list.
	 */
	public SwiftStorageSpecImpl(String containerName, String osUserName, String osTenantName, String endPoint, String Region, String psw){
		this.containerName = containerName;
		this.osUserName = osUserName;
		this.endpoint = endPoint;
		this.TenantName = osTenantName;
		this.osPassword = psw;
		this.osRegion = Region;
	}
	public SwiftStorageSpecImpl(JSONObject jsonObject) {
		super(jsonObject);
	}

	public String getContainerName() {
		return containerName;
	}

	public String getOSUserName() {
		return osUserName;
	}
	
	public String getStorageType() {
		return "Swift";
	}

	/**
	 * Writes five entries; the password is read by setAttributeMap but is not put into this map,
	 * and null fields are stored as null values.
	 */
	public Map<String, String> getAttributeMap() {
		HashMap<String,String> map = new HashMap<String,String>();
		map.put(CONTAINER_NAME_ATTRIBUTE, containerName);
		map.put(OS_USER_ATTRIBUTE, osUserName);
		map.put(ENDPOINT, endpoint);
		map.put(OS_TENANT_ATTRIBUTE, TenantName);
		map.put(OS_REGION, osRegion);
		return map;
	}

	/**
	 * Keys absent from the map set the matching field to null, replacing any earlier value.
	 */
	public void setAttributeMap(Map<String, String> attributes) {
		this.containerName = attributes.get(CONTAINER_NAME_ATTRIBUTE);
		this.osUserName = attributes.get(OS_USER_ATTRIBUTE);
		this.endpoint = attributes.get(ENDPOINT);
		this.TenantName = attributes.get(OS_TENANT_ATTRIBUTE);
		this.osPassword = attributes.get(OS_PASSWORD);
		this.osRegion = attributes.get(OS_REGION);
	}


	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}


	public String getOSTenanentName() {
		return TenantName;
	}


	public String getOSEndPoint() {
		return endpoint;
	}


	public String getOSPassword() {
		return osPassword;
	}


	public String getOSRegion() {
		return osRegion;
	}

}
