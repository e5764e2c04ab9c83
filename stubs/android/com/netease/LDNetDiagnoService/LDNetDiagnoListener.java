/*
 * Stand-in for com.netease.LDNetDiagnoService.LDNetDiagnoListener (not published).
 * OnNetDiagnoFinished(log) is called once with the whole report when the diagnosis ends;
 * OnNetDiagnoUpdated(line) with each step as it runs.
 */
package com.netease.LDNetDiagnoService;

public interface LDNetDiagnoListener {
    void OnNetDiagnoFinished(String log);

    void OnNetDiagnoUpdated(String log);
}
