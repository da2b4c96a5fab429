package com.dalvivan.app;

/**
 * Maps a game server's name, as main_player stores it, to the web API's domain zone and to the
 * application id sent with each request.
 */
public class ServersChangeHelper {

	public String GetZomeByServerName(String server) {
		// RU, EU, ASIA, ... : the zone is the lower-case server name; NA's is "com"
		return "NA".equals(server) ? "com" : server.toLowerCase();
	}

	public String GetAppIdByServerName(String server) {
		return "YOUR_APPLICATION_ID";
	}
}
