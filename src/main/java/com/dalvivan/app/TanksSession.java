package com.dalvivan.app;

//Класс для хранения данных сессии

public class TanksSession {

    public String tank_id;
    public String name_t;       //Описание танка
    public String level_t;      //Уровень танка
    public String nation;       //Нация
    public String type;         //Класс
    public boolean is_premium;  //Премиум

    /**
     * battles is a long while wins, losses and draws are doubles. Dividing one by battles gives a
     * fractional rate, e.g. 55 / 100 = 0.55.
     */
    public long battles;        //Боев
    public double wins;         //Побед
    public double losses;       //Поражений
    public double draws;        //Ничья
    public double survived_battles; //Выжил

    public String player_id;
    public String player_name;

    public double frags;         //Убил всего
    public long max_frags;      //Убил за бой
    public double spotted;       //Обнаружил
    public double damage_dealt;  //Урон
    public double shots;         //Выстрелов
    public double hits;          //Попаданий прямоствольная
    public double hits_percents; //Точность
    public double damage_received; //Получено урона
    public long mark_of_mastery; //Мастерство
    public double capture_points;//Очки захвата
    public double dropped_capture_points; //Очки защиты
    /**
     * These are overall ratings; wn8_session and wn8xvm_session at the end hold the session-only
     * values.
     */
    public double wn8;           //общий WN8
    public double wn6;           //общий WN6
    public double wn8xvm;        //общий WN8xvm
    public long max_xp;         //опыт за бой
    public double battle_avg_xp;
    public double exp_dropp;
    public double exp_dropp_xvm;
    /**
     * The exp_ values come in pairs, each with an _xvm twin, just as wn8 has wn8xvm.
     */
    public double exp_damage;
    public double exp_damage_xvm;
    public double exp_kills;
    public double exp_kills_xvm;
    public double exp_spots;
    public double exp_spots_xvm;
    public double exp_winrate;
    public double exp_winrate_xvm;
    public double xp;
    public double er;
    //Сессионные рейтинги
    public double wn8_session;
    public double wn8xvm_session;
}
