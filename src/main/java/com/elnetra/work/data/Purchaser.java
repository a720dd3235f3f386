/*
 * Holds four mutable text values (a name, a taxpayer number, an address-and-phone string and a
 * bank account), read and written through plain getters and setters.
 */
package com.elnetra.work.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class Purchaser implements Serializable {

  private String addressTel;

  private String bankAccount;

  private String name;

  private String taxpayerNumber;


  public final String getAddressTel() {
    return addressTel;
  }

  public final String getBankAccount() {
    return bankAccount;
  }

  public final String getName() {
    return name;
  }

  public final String getTaxpayerNumber() {
    return taxpayerNumber;
  }

  public final void setAddressTel(String addressTel) {
    this.addressTel = addressTel;
  }

  public final void setBankAccount(String bankAccount) {
    this.bankAccount = bankAccount;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setTaxpayerNumber(String taxpayerNumber) {
    this.taxpayerNumber = taxpayerNumber;
  }
}
