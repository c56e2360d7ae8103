/*
 * Extends Converter1_2_0 with two more upgrade steps that run after the inherited conversion has
 * finished. convert calls the parent first, then rewrites a Java properties file, then runs two
 * SQL statements on a database connection. The properties step loads one Properties object and
 * records every check before changing anything. It then applies each change in memory and writes
 * the whole set back to disk once at the end. The SQL step runs inside a single JDBC transaction
 * from VersionManager and logs a failure instead of rethrowing it. Every key, value, file path and
 * SQL text is produced by a StringDecoder.decode call.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.util.VersionManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Properties;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

/**
 * Each step adds its work on top of super.convert, so this class expects the parent's conversion
 * to have completed before its own changes run.
 */
public class Converter1_2_1 extends Converter1_2_0 {

    /**
     * Static so the static migratePersistedDocuments can use it. It records any Throwable caught
     * during the SQL step, together with its stack trace.
     */
    private static Logger logger = Logger.getLogger(Converter1_2_1.class);

    /**
     * patchDir goes only to the parent's conversion; neither local step reads it.
     */
    @Override
    public void convert(String patchDir) throws Exception {
        // Runs before the local steps, so if the parent throws, this class touches neither the
        // properties file nor the database. In the same way, an IOException from the properties
        // step leaves convert before the SQL step starts.
        super.convert(patchDir);
        // atualiza o arquivo de configurações
        migrateDatabase();
        // executa as atualizações no banco de dados
        migratePersistedDocuments();
    }

    /**
     * Overrides the inherited method, so callers asking this converter for its version get this
     * class's decoded string instead of the parent's.
     */
    @Override
    protected String getVersao() {
        return StringDecoder.decode("");
    }

    /**
     * Loads a properties file, makes sure a fixed set of keys hold the decoded values, and stores
     * the result. FileNotFoundException is thrown if the input file does not exist, and
     * IOException on read or write errors. If either happens before the final store, nothing is
     * written back.
     */
    private void migrateDatabase() throws FileNotFoundException, IOException {
        // Starts with no defaults, so getProperty below sees only the entries loaded from the
        // file. Every edit goes into this object, and only the final store puts it on disk.
        Properties appConfig = new Properties();
        // A missing file makes the constructor throw here, before any key is checked or changed.
        InputStream is = new FileInputStream(StringDecoder.decode(""));
        // Properties.load(InputStream) reads the file as ISO 8859-1 key=value lines. If a key
        // appears twice in the file, the later line overwrites the earlier one.
        appConfig.load(is);
        // A key counts as present only when it exists and its value is non-empty. A line that
        // names the key with nothing after the separator loads as an empty string, so it counts
        // the same as an absent key and sends its block to the else branch.
        boolean hasProperty1 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        // Every has flag is computed before any setProperty or remove call. Because of this, an
        // edit made by one block cannot change which branch a later block takes.
        boolean hasProperty2 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty3 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty4 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty5 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty6 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty7 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty8 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty9 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty10 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty11 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty12 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty13 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty14 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty15 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty16 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty17 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty18 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty19 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty20 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty21 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty22 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty23 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty24 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty25 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty26 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty27 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty28 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty29 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean hasProperty30 = appConfig.getProperty(StringDecoder.decode("")) != null && !appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        // The missing flags are the exact negation of the has test: true when the key is absent or
        // maps to an empty value. They are also taken from the file as loaded. If one of these
        // keys is also written by a rewrite block below, its flag still reflects the file, and its
        // default block can overwrite that rewrite.
        boolean missingProperty1 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty2 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty3 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty4 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty5 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty6 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty7 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty8 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty9 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty10 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty11 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty12 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty13 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty14 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty15 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty16 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        boolean missingProperty17 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        // This is the last check. Every flag now describes the file as it was read, before the
        // changes below.
        boolean missingProperty18 = appConfig.getProperty(StringDecoder.decode("")) == null || appConfig.getProperty(StringDecoder.decode("")).isEmpty();
        // When the key holds a value, the block removes one key and then sets one. Otherwise it
        // only sets one. setProperty replaces any existing entry, so the remove has a visible
        // effect only when the key it removes differs from the key being set. In that case the old
        // entry disappears from the stored file.
        if(hasProperty1)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Same shape as the first block, driven by its own flag. The thirty rewrite blocks do not
        // read each other's results. Their order matters only when two blocks write the same key,
        // and then the later block's value is the one stored.
        if(hasProperty2)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty3)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty4)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty5)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty6)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty7)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty8)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty9)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty10)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Edits so far live only in appConfig. An exception at this point would leave the file on
        // disk exactly as it was loaded.
        if(hasProperty11)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty12)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty13)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty14)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty15)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty16)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty17)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty18)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty19)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Each branch computes its key and value afresh through StringDecoder.decode, so the if
        // and else branches of one block may write different keys or values.
        if(hasProperty20)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty21)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty22)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty23)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty24)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty25)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty26)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty27)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty28)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(hasProperty29)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // This is the last rewrite block. After it, every key handled above holds its new value in
        // memory, although nothing has been written yet.
        if(hasProperty30)  {
            appConfig.remove(StringDecoder.decode(""));
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // A default block only adds an entry when the file lacked a usable value, so an existing
        // non-empty setting is kept as loaded. Eighteen such blocks follow, each guarded by its
        // own flag and independent of the others.
        if(missingProperty1) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty2) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty3) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty4) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty5) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty6) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty7) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty8) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Same guard as the defaults above. A key already holding a non-empty value in the file is
        // skipped here, even if a rewrite block above changed it.
        if(missingProperty9) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty10) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty11) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty12) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty13) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty14) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty15) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty16) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if(missingProperty17) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // This is the last default. Next, store writes every entry, including ones this method
        // never touched. Properties.store puts the decoded header as a comment line, then a
        // timestamp comment, then the entries in hash-table order rather than file order. Comments
        // and blank lines from the loaded file are not written back.
        if(missingProperty18) {
            appConfig.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // atualiza as configurações
        appConfig.store(new FileOutputStream(StringDecoder.decode("")), StringDecoder.decode(""));
    }

    /**
     * Runs two SQL statements on a connection from VersionManager as one transaction: both are
     * committed together, or, on any Throwable, the connection is rolled back. The failure is
     * logged and not rethrown, so convert returns normally even when neither statement took
     * effect.
     */
    private static void migratePersistedDocuments() throws Exception {
        // Declared outside try so the catch and finally blocks can reach them. Both start as null,
        // so the null checks there skip any resource never obtained, for example when
        // getJDBCConnection itself throws.
        Connection conn = null;
        Statement stmt = null;
        try {
            conn = VersionManager.getJDBCConnection();
            // With autocommit off, neither execute is committed until conn.commit below. With it
            // on, each statement would commit by itself, and a failure in the second could not
            // undo the first.
            conn.setAutoCommit(false);
            stmt = conn.createStatement();
            // stmt is reused for each prepared statement. The cast on the next line is needed
            // because the variable's declared type is Statement.
            stmt = conn.prepareStatement(StringDecoder.decode(""));
            ((PreparedStatement) stmt).execute();
            // This second statement runs only if the first succeeded. If it throws, the rollback
            // in catch also undoes the first, because nothing has been committed yet.
            stmt = conn.prepareStatement(StringDecoder.decode(""));
            ((PreparedStatement) stmt).execute();
            // Closed before the commit. The finally block closes it again, and JDBC defines a
            // second close on an already closed Statement as having no effect.
            stmt.close();
            // Commit is the last step inside try, so reaching it means both executes completed
            // without throwing.
            conn.commit();
        } catch (Throwable t) {
            // Catching Throwable traps Errors as well as SQLExceptions. Passing t as the second
            // argument puts the full stack trace in the log.
            logger.error(t.getMessage(), t);
            // The null check covers a failure inside getJDBCConnection. If rollback itself throws,
            // that exception leaves the method, but the finally block still runs first.
            if(conn != null) { conn.rollback(); }
        } finally {
            // Runs on success, on a logged failure and on a failed rollback alike, and closes the
            // statement before the connection. A close that throws here propagates out, which the
            // declared throws Exception allows.
            if(stmt != null) { stmt.close(); }
            // Closing last releases the connection only after the statement that used it is
            // already closed.
            if(conn != null) { conn.close(); }
        }
    }

}
