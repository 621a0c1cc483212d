/*
 * Points the shared Application settings at a local Derby data folder, using dbName as both
 * database name and fiscal year, then starts the server and prints a message once a connection
 * opens.
 */
package px.db;

import app.db.conn.Kanexon;

import conf.Application;

import data.Start_Server;

import java.sql.Connection;

public class DerbyConnect {
    
    public void start(String dbName){
        Application.HOST = "localhost";
        Application.DATA_LOCATION = "D:/PEAS/data";
        Application.DATABASE_NAME = dbName;
        Application.FISCAL_YEAR = dbName;
        
        // Start a server
        Start_Server.connect();

        // Test Connection
        Connection conn = new Kanexon()
                        .getConnection();
        if(conn != null) 
            System.out.println("Connection established with database");

    }
    
}
