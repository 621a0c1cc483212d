/*
 * Starts the Derby connection with "2016-17", then fills SYNC_LOG entries for OUTGOING and STATUS.
 */
package px.start;

import px.db.DerbyConnect;
import px.synclog.GenerateSyncLog;

public class StartApp {

	public static void main(String[] args) {
		new DerbyConnect().start("2016-17");
		new GenerateSyncLog().generate();
	}
	
}
