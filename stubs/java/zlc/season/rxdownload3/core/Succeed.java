// Stand-in for an rxdownload3 status: succeeded (the file is complete).
package zlc.season.rxdownload3.core;

public class Succeed extends Status {

    public Succeed(Status status) {
        super(status);
    }
}
