// Stand-in for an rxdownload3 status: normal (created, not started).
package zlc.season.rxdownload3.core;

public class k extends Status {

    public k(Status status) {
        super(status);
    }
}
