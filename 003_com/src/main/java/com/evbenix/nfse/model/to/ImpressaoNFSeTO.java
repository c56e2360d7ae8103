package com.evbenix.nfse.model.to;

import com.evbenix.sped.model.to.ImpressaoTO;

import javax.persistence.Entity;

/**
 * 
 * Transformation Object para Impressão de DANFSe
 * 
 */
@Entity(name = "IMPDANFSE")
public class ImpressaoNFSeTO extends ImpressaoTO{

	private static final long serialVersionUID = 7360918888480200506L;

}
