/*
 * Holds a provider's identification: a numeric CPF or CNPJ, a digital key and a municipal
 * registration. It can also format the number as a fixed-width string for XML messages.
 */
package com.evbenix.nfse.agili.webservices.util;

public class IdentificacaoPrestador {

    private static final int CPF = 11;
    private static final int CNPJ = 14;

    private long id;
    private String chave;
    private String inscricao;
    /**
     * Defaults to false, so the two shorter constructors treat id as a CNPJ.
     */
    private boolean cpf;

    public IdentificacaoPrestador() {
    }

    public IdentificacaoPrestador(long id, String chave, String inscricao) {
        this();
        this.id = id;
        this.chave = chave;
        this.inscricao = inscricao;
    }

    public IdentificacaoPrestador(long id, String chave, String inscricao, boolean cpf) {
        this(id, chave, inscricao);
        this.cpf = cpf;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getInscricao() {
        return inscricao;
    }

    public void setInscricao(String inscricao) {
        this.inscricao = inscricao;
    }

    public boolean isCpf() {
        return cpf;
    }

    public void setCpf(boolean cpf) {
        this.cpf = cpf;
    }

    /*
     * Com zerado, completa o id com zeros à esquerda até 11 dígitos (CPF) ou 14 dígitos (CNPJ).
     */
    public String getId(boolean zerado) {
        // For example, id 123 with cpf false and zerado true gives "00000000000123"; the width is
        // a minimum, so a longer number is not truncated, and with zerado false the value is 123.
        return zerado ? String.format("%0" + (isCpf() ? CPF : CNPJ) + "d", getId()) : String.valueOf(getId());
    }
}
