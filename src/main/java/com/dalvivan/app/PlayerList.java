package com.dalvivan.app;

/**
 * Plain holder for one player: name and id, the account totals as text and the player's vehicles.
 */
public class PlayerList {
	String PlayerName;
	String PlayerID;
	String battles;
	String wins;
	String losses;
	String damage_dealt;
	String frags;
	String spotted;
	String capture_points;
	String dropped_capture_points;
	String xp;
	String max_xp;
	String global_rating;
	String WG;
	PlayerTank[] PT;
	Tanks[] PlayerTanks;
}
