/*
 * Serializable pair of strings, the code and its time, set only through setters. The time stays
 * raw text that nothing here parses.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A redeemed game code and when it was taken.
 */
public class GameCodeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gameCode;
    private String gameCodeTime;

    public String getGameCode() {
        return gameCode;
    }

    public String getGameCodeTime() {
        return gameCodeTime;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameCodeTime(String gameCodeTime) {
        this.gameCodeTime = gameCodeTime;
    }
}
