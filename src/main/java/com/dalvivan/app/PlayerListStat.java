package com.dalvivan.app;

/**
 * Plain holder for one player's computed averages and ratings, as the comparison charts show them.
 */
public class PlayerListStat {
	String PlayerName;
	String PlayerID;
	double dblBattles;
	double dblWinrate;
	double dblDamage;
	double dblFrags;
	double dblSpot;
	double dblCap;
	double dblDef;
	double dblXp;
	double level_sum;
	double dblRE;
	double dblWN6;
	double dblWN8;
	double dblWG;
}
