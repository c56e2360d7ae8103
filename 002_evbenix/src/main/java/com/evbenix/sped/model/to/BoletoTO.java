/*
 * Adds the bank's Febraban code, stored in CODBANCO, to an auxiliary document; its rows share
 * DocumentoAuxiliarTO's single table and carry Boleto in the tipo discriminator column.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.IBoleto;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;

@Entity
@DiscriminatorValue("Boleto")
@Inheritance
public class BoletoTO extends DocumentoAuxiliarTO implements IBoleto {

    private Integer codigoFebraban;

    @Column (name = "CODBANCO")
    public Integer getCodigoFebraban() {
        return codigoFebraban;
    }

    public void setCodigoFebraban(Integer codigoFebraban) {
	    this.codigoFebraban = codigoFebraban;
    }

}
