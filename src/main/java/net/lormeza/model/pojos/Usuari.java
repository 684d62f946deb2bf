/*
 * Serializable bean that carries one user's identity, contact data, default and current group,
 * college membership, and the collections of groups, applications and functional units attached to
 * that user. It holds no logic: every member is a private field with a plain getter and setter
 * that stores or returns the value unchanged. The String fields start as empty strings, while the
 * collection and OpcionesMenu fields start as null, so callers must handle both defaults.
 */
package net.lormeza.model.pojos;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

public class Usuari implements Serializable {

	/**
	 * Java serialization compares this value when reading a stored or transferred Usuari; a class
	 * whose value differs fails with InvalidClassException, so change it only when old serialized
	 * forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Initialized to the empty string so that getters return "" rather than null before any setter
	 * runs; a setter can still store null, since none of them checks its argument.
	 */
	private String identificadorUsuari = "";
	private String nomDelUsuri = "";
	private String cogNoms = "";
	private String tipusUsuari = "";
	private String tipusID = "";
	private String clauPublica = "";
	private String codiUsuari = "";	
	private String email = "";
	private String idiomaDefecto = "";
	private String identificadorGrupoDefecto = "";
	private String identificicadorGrupoActual = "";
	
	private String identificadorNumeroColegiat = "";
	private String identificadorColegioPertenencia = "";
	private String descripcionColegioPertenencia = "";
	private String identificadorUsurioDentroColegio= "";
	/**
	 * Non-String fields have no initializer and stay null until set; for serialization to succeed,
	 * any non-null value here and the elements of the collections below must themselves be
	 * serializable, or writing a Usuari throws NotSerializableException.
	 */
	private OpcionesMenu listaAplicacionesGrupoActualConAcceso; 
	/**
	 * Raw Hashtable with no declared key or value types, so readers must cast what they take out;
	 * Hashtable throws NullPointerException on a null key or value.
	 */
	private Hashtable listaAplicacionesContextRoot;
	private Hashtable listaUnitatsFuncionals;
	private List listaGruposGIT;
	private Hashtable listaGrupos;
	

	public String getClauPublica() {
		return clauPublica;
	}

	public void setClauPublica(String clauPublica) {
		this.clauPublica = clauPublica;
	}


	public String getCodiUsuari() {
		return codiUsuari;
	}

	public void setCodiUsuari(String codiUsuari) {
		this.codiUsuari = codiUsuari;
	}


	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}


	/**
	 * Returns the stored list itself, not a copy, so changes made through the result are seen by
	 * every holder of this Usuari; the same holds for the Hashtable getters.
	 */
	public List getListaGruposGIT() {
		return listaGruposGIT;
	}

	public void setListaGruposGIT(List listaGruposGIT) {
		this.listaGruposGIT = listaGruposGIT;
	}

	public Hashtable getListaGrupos() {
		return listaGrupos;
	}

	public void setListaGrupos(Hashtable listaGrupos) {
		this.listaGrupos = listaGrupos;
	}
	

	public String getTipusID() {
		return tipusID;
	}

	public void setTipusID(String tipusID) {
		this.tipusID = tipusID;
	}

	public String getTipusUsuari() {
		return tipusUsuari;
	}
	public void setTipusUsuari(String tipusUsuari) {
		this.tipusUsuari = tipusUsuari;
	}
	
	public OpcionesMenu getListaAplicacionesGrupoActualConAcceso() {
		return listaAplicacionesGrupoActualConAcceso;
	}

	public void setListaAplicacionesGrupoActualConAcceso(
			OpcionesMenu listaAplicacionesGrupoActualConAcceso) {
		this.listaAplicacionesGrupoActualConAcceso = listaAplicacionesGrupoActualConAcceso;
	}
	
	public String getDescripcionColegioPertenencia() {
		return descripcionColegioPertenencia;
	}

	public void setDescripcionColegioPertenencia(
			String descripcionColegioPertenencia) {
		this.descripcionColegioPertenencia = descripcionColegioPertenencia;
	}

	public String getIdentificadorColegioPertenencia() {
		return identificadorColegioPertenencia;
	}

	public void setIdentificadorColegioPertenencia(
			String identificadorColegioPertenencia) {
		this.identificadorColegioPertenencia = identificadorColegioPertenencia;
	}

	public String getIdentificadorGrupoDefecto() {
		return identificadorGrupoDefecto;
	}

	public void setIdentificadorGrupoDefecto(String identificadorGrupoDefecto) {
		this.identificadorGrupoDefecto = identificadorGrupoDefecto;
	}

	public String getIdentificadorUsuari() {
		return identificadorUsuari;
	}

	public void setIdentificadorUsuari(String identificadorUsuari) {
		this.identificadorUsuari = identificadorUsuari;
	}

	public String getIdentificadorUsurioDentroColegio() {
		return identificadorUsurioDentroColegio;
	}

	public void setIdentificadorUsurioDentroColegio(
			String identificadorUsurioDentroColegio) {
		this.identificadorUsurioDentroColegio = identificadorUsurioDentroColegio;
	}

	public String getIdentificicadorGrupoActual() {
		return identificicadorGrupoActual;
	}

	public void setIdentificicadorGrupoActual(String identificicadorGrupoActual) {
		this.identificicadorGrupoActual = identificicadorGrupoActual;
	}
	
	public String getIdiomaDefecto() {
		return idiomaDefecto;
	}

	public void setIdiomaDefecto(String idiomaDefecto) {
		this.idiomaDefecto = idiomaDefecto;
	}

	public String getNomDelUsuri() {
		return nomDelUsuri;
	}

	public void setNomDelUsuri(String nomDelUsuri) {
		this.nomDelUsuri = nomDelUsuri;
	}

	public String getIdentificadorNumeroColegiat() {
		return identificadorNumeroColegiat;
	}

	public void setIdentificadorNumeroColegiat(
			String identificadorNumeroColegiat) {
		this.identificadorNumeroColegiat = identificadorNumeroColegiat;
	}

	public String getCogNoms() {
		return cogNoms;
	}

	public void setCogNoms(String cogNoms) {
		this.cogNoms = cogNoms;
	}

	public Hashtable getListaAplicacionesContextRoot() {
		return listaAplicacionesContextRoot;
	}

	public void setListaAplicacionesContextRoot(Hashtable listaAplicacionesContextRoot) {
		this.listaAplicacionesContextRoot = listaAplicacionesContextRoot;
	}

	public Hashtable getListaUnitatsFuncionals() {
		return listaUnitatsFuncionals;
	}

	public void setListaUnitatsFuncionals(Hashtable listaUnitatsFuncionals) {
		this.listaUnitatsFuncionals = listaUnitatsFuncionals;
	}
}
