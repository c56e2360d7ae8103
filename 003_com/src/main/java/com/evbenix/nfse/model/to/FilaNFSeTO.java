package com.evbenix.nfse.model.to;

import com.evbenix.sped.model.to.FilaTO;

import javax.persistence.Entity;

/**
 * 
 * Transformation Object para tabela de fila de NFSe
 * 
 */
@Entity(name="FILANFSE")
public class FilaNFSeTO extends FilaTO{
	
	private static final long serialVersionUID = -373296232820174579L;
	
}
