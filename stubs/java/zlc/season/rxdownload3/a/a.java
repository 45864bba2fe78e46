// Stand-in for rxdownload3's DbActor: the store that keeps missions (the app gives its own).
// a() opens it, a(m) inserts, c(m) deletes, d(m) tells whether m is kept, e(m) reads m's file
// information and status into m, f(m) updates the file information, h(m) updates the progress/status.
package zlc.season.rxdownload3.a;

import zlc.season.rxdownload3.core.q;

public interface a {
    void a();

    void a(q mission);

    void c(q mission);

    boolean d(q mission);

    void e(q mission);

    void f(q mission);

    void h(q mission);
}
