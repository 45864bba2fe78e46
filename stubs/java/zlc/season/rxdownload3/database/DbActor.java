// Stand-in for rxdownload3's DbActor: the store that keeps missions (the app gives its own).
// init() opens it, create(m) inserts, delete(m) deletes, isExists(m) tells whether m is kept, read(m)
// reads m's file information and status into m, update(m) updates the file information,
// updateStatus(m) updates the progress/status.
package zlc.season.rxdownload3.database;

import zlc.season.rxdownload3.core.RealMission;

public interface DbActor {
    void init();

    void create(RealMission mission);

    void delete(RealMission mission);

    boolean isExists(RealMission mission);

    void read(RealMission mission);

    void update(RealMission mission);

    void updateStatus(RealMission mission);
}
