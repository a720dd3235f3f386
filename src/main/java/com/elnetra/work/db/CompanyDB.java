/*
 * Holds the database name "company" as a public string constant.
 */
package com.elnetra.work.db;

public class CompanyDB {

    public static final String NAME = "company";
}
