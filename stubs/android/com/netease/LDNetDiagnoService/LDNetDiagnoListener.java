/*
 * Stand-in for com.netease.LDNetDiagnoService.LDNetDiagnoListener (not published). a(log) is
 * called once with the whole report when the diagnosis ends; b(line) with each step as it runs.
 */
package com.netease.LDNetDiagnoService;

public interface LDNetDiagnoListener {
    void a(String log);

    void b(String log);
}
