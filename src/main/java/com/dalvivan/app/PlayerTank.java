package com.dalvivan.app;

/**
 * Plain holder for one vehicle of a player: its id, wins and battles as text.
 */
public class PlayerTank {
	String pt_tank_id;
	String pt_tank_wins;
	String pt_tank_battles;
}
