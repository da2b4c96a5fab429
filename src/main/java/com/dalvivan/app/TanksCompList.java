/*
 * Plain data holder for one tank's fields plus a Tanks array.
 */
package com.dalvivan.app;

public class TanksCompList {
	String tank_id;
	String tank_name;
	String nation;
	String level;
	String tank_class;
	Tanks[] tanks;
}
