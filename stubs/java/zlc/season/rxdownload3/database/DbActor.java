// Stand-in for rxdownload3's DbActor: the store that keeps missions (the app gives its own).
// a() opens it, a(m) inserts, c(m) deletes, d(m) tells whether m is kept, e(m) reads m's file
// information and status into m, f(m) updates the file information, h(m) updates the progress/status.
package zlc.season.rxdownload3.database;

import zlc.season.rxdownload3.core.RealMission;

public interface DbActor {
    void a();

    void a(RealMission mission);

    void c(RealMission mission);

    boolean d(RealMission mission);

    void e(RealMission mission);

    void f(RealMission mission);

    void h(RealMission mission);
}
