// Stand-in for an rxdownload3 status: waiting for a free download slot.
package zlc.season.rxdownload3.core;

public class Waiting extends Status {

    public Waiting(Status status) {
        super(status);
    }
}
