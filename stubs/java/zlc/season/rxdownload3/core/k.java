// Stand-in for an rxdownload3 status: normal (created, not started).
package zlc.season.rxdownload3.core;

public class k extends t {

    public k(t status) {
        super(status);
    }
}
