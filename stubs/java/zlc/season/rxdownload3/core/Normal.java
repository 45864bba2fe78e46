// Stand-in for an rxdownload3 status: normal (created, not started).
package zlc.season.rxdownload3.core;

public class Normal extends Status {

    public Normal(Status status) {
        super(status);
    }
}
