/*
 * Holds one row ID, which query loaders fill through the ID-annotated setter.
 */
package px.peasx;

import app.db.schema.Column;

public class IdList {
    
    long id = 0;
    
    @Column(name = "ID")
    public void setId(long id){
        this.id = id;
    }
    
    public long getId(){
        return id;
    }
}
