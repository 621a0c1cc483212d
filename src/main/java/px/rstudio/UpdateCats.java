/*
 * Reads item codes with group and category names from a spreadsheet and reassigns those items in
 * INVENTORY_MASTER. start runs four steps in a fixed order: readXls fills xlsList, checkGroups
 * adds missing groups, checkCategories adds missing categories under their group, and startUpdate
 * writes both IDs onto each item. Groups and categories share INVENTORY_CATEGORY, with groups
 * being the rows that have P_ID 1, and names are matched and stored in upper case. Each step needs
 * the one before it, since a category lookup needs its group's ID.
 */
package px.rstudio;

import app.db.query.AutoIncrement;
import app.db.query.DbObject;
import app.db.query.DbUpdater;
import app.utils.files.XlsFileReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateCats {
    
    public void start(){
        // read xls file
        readXls();
        checkGroups();
        checkCategories();
        startUpdate();
    }
    
    private void readXls(){
        System.out.println("Plese wait while reading xls file");
        // Reads 1.xls as rows of three columns, which the later steps use at indexes 0, 1 and 2 as
        // item code, group name and category name.
        XlsFileReader reader = new XlsFileReader("1.xls", 0);
        reader.setColumnCount(3);
        reader.read();
        xlsList = reader.getXlsData();
    }
    
    private void checkGroups(){
        for(Object[] item : xlsList){
            System.out.println("Checking group name: " + item[1]);
            String groupName = item[1].toString().toUpperCase();
            InvCategory group = getGroupByName(groupName);
            // The lookup runs for each row against the table as it stands after earlier inserts,
            // so a group name repeated further down the sheet is checked again rather than against
            // a list taken up front.
            if(group.getId() == 0){
                System.out.println(item[1]+" is not found in database. Will be created..");
                addGroup(groupName);
            }
        }
    }
    
    private void checkCategories(){
        for(Object[] item : xlsList){
            String gName = item[1].toString().toUpperCase();
            String cName = item[2].toString().toUpperCase();
            // The group's ID is looked up first because the same category name may exist under
            // other groups.
            InvCategory cat = getCatByName(cName, getGroupByName(gName).getId());
            // A category is created only when its name is not found under its group.
            if(cat.getId() == 0){
                addCategory(gName, cName);
            }
            
        }
    }
    
    private void startUpdate(){
        System.out.println("Updating items..................");
        for(Object[] item : xlsList){
            // The item code is used as written, while both names are upper-cased to match how
            // groups and categories are stored.
            String itemCode = item[0].toString();
            String groupName = item[1].toString();
            String catName = item[2].toString();
            InvCategory group = getGroupByName(groupName.toUpperCase());
            InvCategory cat = getCatByName(catName.toUpperCase(), group.getId());
            Map col = new HashMap();
            Map prm = new HashMap();
            col.put("GROUP_ID", group.getId());
            col.put("CATEGORY_ID", cat.getId());
            // Every INVENTORY_MASTER row with this item code gets both IDs; a code with no match
            // changes nothing and prints nothing.
            prm.put("ITEM_CODE", itemCode);
            DbUpdater upd = new DbUpdater();
            upd.setQuery("INVENTORY_MASTER", col, prm);
            int row = upd.executeRow();
            if(row > 0){
                System.out.println("Group and category updated with: " + group.getId() + " and " + cat.getId());
            }
        }
    }
    
    private InvCategory getCatByName(String name, long groupId){
        String query = "SELECT * FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = ? AND P_ID = ? ";
        DbObject<InvCategory> db = new DbObject(InvCategory.class);
        db.setQuery(query);
        db.bindParam(name);
        db.bindParam(groupId);
        return db.get();
    }
    
    /**
     * Groups are the rows with P_ID 1, so a category of the same name is not taken for the group.
     */
    private InvCategory getGroupByName(String name){
        String query = "SELECT * FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = ? AND P_ID = 1 ";
        DbObject<InvCategory> db = new DbObject(InvCategory.class);
        db.setQuery(query);
        db.bindParam(name);
        return db.get();
    }
    
    private void addGroup(String groupName){
        Map cols = new HashMap();
        // ID comes from AutoIncrement, and P_ID 1 marks the row as a group, which is what
        // getGroupByName filters on.
        cols.put("ID", AutoIncrement.get().getId());
        cols.put("P_ID", 1);
        cols.put("CATEGORY_NAME", groupName.toUpperCase());
        cols.put("SUPPLY_TYPE", InvCategory.SupplyTypes.GOODS);
        cols.put("MAINTAIN_STOCK", "YES");
        cols.put("IS_ACTIVE", "Y");
        DbUpdater upd = new DbUpdater();
        upd.setQuery("INVENTORY_CATEGORY", cols);
        int row = upd.executeRow();
        if(row > 0)
            System.out.println("Group created with id: " + cols.get("ID"));
    }
    
    private void addCategory(String groupName, String categoryName){
        // The group is read again to use its ID as P_ID, so checkGroups must already have created
        // it.
        InvCategory group = getGroupByName(groupName);
        Map cols = new HashMap();
        cols.put("ID", AutoIncrement.get().getId());
        cols.put("P_ID", group.getId());
        cols.put("CATEGORY_NAME", categoryName.toUpperCase());
        cols.put("SUPPLY_TYPE", InvCategory.SupplyTypes.GOODS);
        cols.put("MAINTAIN_STOCK", "YES");
        cols.put("IS_ACTIVE", "Y");
        DbUpdater upd = new DbUpdater();
        upd.setQuery("INVENTORY_CATEGORY", cols);
        int row = upd.executeRow();
        if(row > 0)
            System.out.println("Category created with id: " + cols.get("ID"));
        
    }
    /**
     * readXls fills this list and every later step reads it; it starts empty, so any step run
     * before readXls does nothing.
     */
    List<Object[]>    xlsList = new ArrayList<>();
    
    long    groupId = 0,
            catId   = 0;
}
