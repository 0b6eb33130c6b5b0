/*
 * Declares paired getters and setters for the settings of a client connection: facility id, user
 * id, application id, password, URL and title.
 */
package org.rensatia.hl7.core;

public interface ClientConnection
{
	public String getFacilityId();

	public void setFacilityId(String facilityId);

	public String getPassword();

	public void setPassword(String password);

	public String getUrl();

	public void setUrl(String url);

	public String getUserId();

	public void setUserId(String userId);

	public String getApplicationId();

	public void setApplicationId(String applicationId);

	public String getTitle();

	public void setTitle(String title);
}
