package com.dalvivan.app;

/**
 * Plain holder for one vehicle's statistics as the web API returns them, all as text.
 */
public class Tanks {
	public String tank_id;
	public String player_id;
	public String player_name;
	public String max_xp;
	public String max_frags;
	public String mark_of_mastery;
	public String spotted;
	public String hits;
	public String battle_avg_xp;
	public String draws;
	public String wins;
	public String losses;
	public String capture_points;
	public String battles;
	public String damage_dealt;
	public String hits_percents;
	public String damage_received;
	public String shots;
	public String xp;
	public String frags;
	public String survived_battles;
	public String dropped_capture_points;
}
