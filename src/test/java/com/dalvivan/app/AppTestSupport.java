package com.dalvivan.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import api.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: the app's database, stored snapshots, waiting and finding text. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The API stand-in on a free port, serving a copy of data (null: the shipped data file); the app is pointed at it. */
    public static HttpServer api(String data) throws IOException {
        dataFile = Files.createTempFile("api", ".txt");
        Files.write(dataFile, data != null ? data.getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(Paths.get("stubs/api/data.txt")));
        HttpServer server = ApiServer.start(0, dataFile);
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** The data file that api() serves. */
    public static Path dataFile;

    public static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication(), "database.db", null, DatabaseHelper.DATABASE_VERSION).getWritableDatabase();
    }

    public static void activePlayer(String name, String id) {
        ContentValues v = new ContentValues();
        v.put("cat_name", name);
        v.put("player_id", id);
        v.put("active", 1);
        v.put("server", "RU");
        db().insert("main_player", null, v);
    }

    /** One stat_history snapshot; the figures not given are derived from the battle count. */
    public static void snapshot(String id, long battles, long wins, double winrate, double wn8) {
        ContentValues v = new ContentValues();
        v.put("player_id", id);
        v.put("player_name", "p" + id);
        v.put("battles", battles);
        v.put("wins", wins);
        v.put("loss", battles - wins - 1);
        v.put("winrate", winrate);
        v.put("demage", battles / 2.0);
        v.put("kills", 1.0);
        v.put("spot", 1.5);
        v.put("cap", 0.5);
        v.put("def", 0.7);
        v.put("exp", 500.0);
        v.put("level", 5.0);
        v.put("reff", 1000.0);
        v.put("wn6", 1100.0);
        v.put("wn8", wn8);
        v.put("wg", "3000");
        v.put("last_battle", "01.12.2026 20:00");
        db().insert("stat_history", null, v);
    }

    /** Runs the main looper until the condition holds; background tasks run on their own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first TextView below root whose text is exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
